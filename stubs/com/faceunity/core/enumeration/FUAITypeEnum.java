// Stand-in for the FaceUnity core AI model kinds (beauty SDK not available here).
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    FUAITYPE_FACEPROCESSOR
}
