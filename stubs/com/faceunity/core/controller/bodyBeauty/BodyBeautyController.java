// Stand-in for the FaceUnity core body beauty controller (beauty SDK not available here).
package com.faceunity.core.controller.bodyBeauty;

import com.faceunity.core.controller.BaseSingleController;

public class BodyBeautyController extends BaseSingleController {
}
