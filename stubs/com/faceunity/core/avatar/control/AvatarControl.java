// Stand-in for the FaceUnity core avatar controller (beauty SDK not available here).
package com.faceunity.core.avatar.control;

import com.faceunity.core.controller.BaseSingleController;

public class AvatarControl extends BaseSingleController {
}
