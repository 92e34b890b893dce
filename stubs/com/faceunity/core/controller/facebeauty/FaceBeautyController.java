// Stand-in for the FaceUnity core face beauty controller (beauty SDK not available here).
package com.faceunity.core.controller.facebeauty;

import com.faceunity.core.controller.BaseSingleController;

public class FaceBeautyController extends BaseSingleController {
}
