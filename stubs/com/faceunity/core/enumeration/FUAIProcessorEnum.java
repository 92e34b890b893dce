// Stand-in for the FaceUnity core AI processor kinds (beauty SDK not available here).
package com.faceunity.core.enumeration;

public enum FUAIProcessorEnum {
    FACE_PROCESSOR, HUMAN_PROCESSOR
}
