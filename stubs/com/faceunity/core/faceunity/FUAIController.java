// Stand-in for the FaceUnity core AI controller (beauty SDK not available here): the tracking
// settings and the AI models loaded. No AI model file can be loaded here, so none is reported.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;

import java.util.EnumSet;
import java.util.Set;

public class FUAIController {

    private final Set<FUAITypeEnum> loaded = EnumSet.noneOf(FUAITypeEnum.class);
    private int maxFaces = 1;

    public void setMaxFaces(int maxFaces) {
        this.maxFaces = Math.max(1, maxFaces);
    }

    public int getMaxFaces() {
        return maxFaces;
    }

    /** Whether the AI model of type is loaded. */
    public boolean isAIProcessorLoaded(FUAITypeEnum type) {
        return loaded.contains(type);
    }
}
