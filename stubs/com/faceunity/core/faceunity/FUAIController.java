// Stand-in for the FaceUnity core AI controller (beauty SDK not available here): the tracking
// settings and the AI models loaded. A model counts as loaded once asked for; its file is not read.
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

    public void loadAIProcessor(String path, FUAITypeEnum type) {
        loaded.add(type);
    }

    /** Whether the AI model of type is loaded. */
    public boolean isAIProcessorLoaded(FUAITypeEnum type) {
        return loaded.contains(type);
    }
}
