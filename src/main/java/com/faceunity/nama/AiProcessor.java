package com.faceunity.nama;

import com.faceunity.core.enumeration.FUAIProcessorEnum;

/**
 * Which AI processor (face or human) the beauty modules currently need; one per app.
 */
public class AiProcessor {
    private static final AiProcessor INSTANCE = new AiProcessor();
    private FUAIProcessorEnum processor = FUAIProcessorEnum.FACE_PROCESSOR;

    public static AiProcessor getInstance() {
        return INSTANCE;
    }

    public void setProcessor(FUAIProcessorEnum processor) {
        this.processor = processor;
    }

    public FUAIProcessorEnum getProcessor() {
        return processor;
    }
}
