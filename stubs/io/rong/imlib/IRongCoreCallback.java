// Stand-in for the RongCloud IMLib core callbacks (IM SDK not available here).
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class IRongCoreCallback {

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
    }

    public interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode);
    }
}
