/*
 * Carries the settings of one chat-assistant request across an upload. The constructor captures
 * the text builder, the presenter, the keyword and three flags. When the upload finishes, they are
 * passed with the uploaded list and the success flag to
 * PrivateChatAssistantPresenter.replaceUrlsAndSubmit.
 */
package com.jalnorex.main.presenter;

import com.jalnorex.common.upload.UploadCallback;

import java.util.List;

public final class ChatAssistantCallback implements UploadCallback {

    public final StringBuilder builder;
    public final PrivateChatAssistantPresenter presenter;
    public final String keyword;

    public final boolean withHistory;
    public final boolean withTips;
    public final boolean withMore;

    public ChatAssistantCallback(
            StringBuilder builder,
            PrivateChatAssistantPresenter presenter,
            String keyword,
            boolean withHistory,
            boolean withTips,
            boolean withMore
    ) {
        this.builder = builder;
        this.presenter = presenter;
        this.keyword = keyword;
        this.withHistory = withHistory;
        this.withTips = withTips;
        this.withMore = withMore;
    }

    /**
     * This also forwards on failure, passing success through unchanged.
     */
    @Override
    public final void onUploadFinished(List list, boolean success) {
     PrivateChatAssistantPresenter.replaceUrlsAndSubmit(
                builder,
                presenter,
                keyword,
                withHistory,
                withTips,
                withMore,
                list,
                success
        );
    }
}
