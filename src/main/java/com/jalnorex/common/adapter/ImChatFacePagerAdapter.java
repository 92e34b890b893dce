/*
 * Splits the full face list into ViewPager pages of 20 faces plus a trailing delete key. Each page
 * is a RecyclerView built once in the constructor. After that, the pager only adds and removes
 * these prebuilt views and matches a page to its object by identity.
 */
package com.jalnorex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jalnorex.common.R;
import com.jalnorex.common.callback2.ActivityPlayerCallback;
import com.jalnorex.common.utils.FaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:Im聊天 表情ViewPager
 */
public class ImChatFacePagerAdapter extends PagerAdapter {

    private List<View> pages;

    public ImChatFacePagerAdapter(Context context, ActivityPlayerCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.pages = new ArrayList<>();
        List<String> mFaces = FaceUtils.getFaceList();
        int size = mFaces.size();
        // Faces per page. With the "<" key added, each page has 21 cells, which exactly fills
        // three rows of the 7-column grid.
        final int number = 20;
        // This local pages shadows the field of the same name, so this.pages must be used to reach
        // the list of views.
        int pages = size / number;
        int mode = size % number;
        // A partial last page is padded with blank keys. For example, 45 faces give 2 full pages
        // with a remainder of 5, so there are 3 pages and 60 - 45 = 15 blanks. With no faces, no
        // page is built.
        if (mode > 0) {
            pages += 1;
            int add = pages * number - size;
            for (int i = 0; i < add; i++) {
                mFaces.add("");
            }
        }
        int start = 0;
        for (int i = 0; i < pages; i++) {
            RecyclerView pageView = (RecyclerView) inflater.inflate(R.layout.view_chat_face_page, null, false);
            pageView.setHasFixedSize(true);
            pageView.setLayoutManager(new GridLayoutManager(context, 7, RecyclerView.VERTICAL, false));
            int end = start + number;
            List<String> pageFaces = new ArrayList<>();
            // Copies the slice from start to end - 1, for example 20 to 39 for the second page.
            for (int t = start; t < end; t++) {
                pageFaces.add(mFaces.get(t));
            }
            pageFaces.add("<");
            pageView.setAdapter(new ImChatFaceAdapter(pageFaces, inflater, callback));
            this.pages.add(pageView);
            //重置start
            start = end;
        }
    }

    @Override
    public void destroyItem(@Nullable ViewGroup container, int position, @Nullable Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(@Nullable ViewGroup container, int position) {
        // The same view instance is reused each time, so destroyItem must have removed it from the
        // container before it is added again.
        View view = pages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@Nullable View view, @Nullable Object o) {
        return view == o;
    }
}
