/*
 * A bottom sheet that lists the songs MusicDao returns when it opens and turns taps into actions.
 * Play and download taps both go through select, which closes the sheet and then passes the song's
 * audio id to the listener. Delete removes the song's database row. The adapter is released when
 * the fragment is destroyed. Set the listener with setOnMusicSelectListener before the user picks
 * a song; if none is set, a pick only closes the sheet.
 */
package com.jalnorex.live.music;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.live.R;
import com.jalnorex.live.music.db.MusicDao;

/**
 * The anchor's background music: the songs saved on this device; picking one closes the sheet and
 * hands the song's id to the listener, which plays it.
 */
public class LiveMusicDialogFragment extends AbsDialogFragment implements LiveMusicAdapter.OnMusicActionListener {

    /** Told which song was picked. */
    public interface OnMusicSelectListener {
        void onSelect(String audioId);
    }

    /**
     * Null until setOnMusicSelectListener is called.
     */
    private OnMusicSelectListener selectListener;
    private LiveMusicAdapter adapter;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_music;
    }

    /**
     * The window fills the screen width, is as tall as its content, sits at the bottom and slides
     * in with the bottomToTopAnim style.
     */
    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    public void setOnMusicSelectListener(OnMusicSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new LiveMusicAdapter(context);
        adapter.setActionListener(this);
        // The songs are read from MusicDao once, when the sheet opens.
        adapter.setItems(MusicDao.getInstance().queryAll());
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemPlay(MusicItem musicItem) {
        select(musicItem);
    }

    /**
     * A download tap is handled exactly like a play tap.
     */
    @Override
    public void onItemDownload(MusicItem musicItem) {
        select(musicItem);
    }

    private void select(MusicItem musicItem) {
        // The sheet closes before the listener is called, so it closes whether or not a listener
        // is set.
        dismiss();
        if (selectListener != null) {
            selectListener.onSelect(musicItem.getAudioId());
        }
    }

    /**
     * Only the stored row is removed here; total is not read.
     */
    @Override
    public void onItemDeleted(String audioId, int total) {
        MusicDao.getInstance().deleteById(audioId);
    }

    @Override
    public void onDestroy() {
        // adapter stays null if onActivityCreated never ran.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }
}
