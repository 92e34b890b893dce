/*
 * Shows a grid of up to six profile images in a RecyclerView, each backed by a UserBackgrandBean
 * that holds either a local file or a network path, with an empty bean as the trailing "add" slot.
 * setNetPaths or fillNetPaths build the list and keep that placeholder, while removeImage restores
 * it after a deletion. One shared click listener reads the row position from the view tag,
 * reporting taps on filled slots as onItemClick and taps on the placeholder as onAddClick. The
 * remaining helpers turn the current net paths into ";"-separated strings, read from index 1
 * onward, with item 0 handled on its own or left out.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.UserBackgrandBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Items are kept in display order. Index 0 is treated apart from the rest by the path-string
 * builders and the tip label.
 */
public class AvatarImageAdapter
        extends RecyclerView.Adapter {
    private List<UserBackgrandBean> items;
    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private AvatarActionListener listener;
    private int imageSize;

    public AvatarImageAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // One listener instance is shared by every holder, so the row is identified only through
        // the position tag that bind() stores.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object == null) {
                    return;
                }
                int position = (int) object;
                UserBackgrandBean item = items.get(position);
                // A slot counts as filled when it has a local file or a non-empty net path;
                // anything else is the add placeholder.
                if (item.getImageFile() != null || !TextUtils.isEmpty(item.getNetPath())) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                } else {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            }
        };
        // Cell width is the screen width minus 32dp of margin and 12px of gaps, split in three.
        // For example, a 1080px screen with dp2px(32) = 96 gives (1080 - 96 - 12) / 3 = 324, which
        // the next line caps to 200.
        int width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(32) - 12)/3;
        // imageSize is sent as the w query parameter when loading net images, so requests never
        // ask for more than 200.
        imageSize = width > 200 ? 200 : width;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only the first item whose net path equals netPath is removed. The break is needed because
     * removing inside a for-each and then continuing would throw ConcurrentModificationException.
     */
    public void removeImage(String netPath) {
        for (UserBackgrandBean item : items) {
            if (item.getNetPath() != null && item.getNetPath().equals(netPath)) {
                items.remove(item);
                break;
            }
        }
        // If the last item now has a net path, there is no placeholder at the end, so one is added
        // back to keep the add slot available.
        if (items.get(items.size() - 1).getNetPath() != null) {
            items.add(new UserBackgrandBean(null));
        }
        notifyDataSetChanged();
    }

    /**
     * From index 1 onward, a ";" is written for every item with a non-null net path, including the
     * one equal to keepNetPath, whose text is left out. For example, [X, A, B, C] with keepNetPath
     * B gives "A;;C".
     */
    public String joinNetPathsExcluding(String keepNetPath) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).getNetPath() != null) {
                if (!items.get(i).getNetPath().equals(keepNetPath) && !TextUtils.isEmpty(items.get(i).getNetPath())) {
                    sb.append(items.get(i).getNetPath());
                }
                sb.append(";");
            }
        }
        String result = sb.toString();
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
    /**
     * Non-empty paths from index 1 that differ from exception each get a trailing ";", and item
     * 0's path is then appended last without being checked against exception. For example, [A, B,
     * C] with exception B gives "C;A". If item 0 is empty, the dangling ";" is removed instead.
     */
    public String buildPathString(String exception) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < items.size(); i++) {
            String netPath = items.get(i).getNetPath();
            if (!TextUtils.isEmpty(netPath) && !netPath.equals(exception)) {
                sb.append(items.get(i).getNetPath());
                sb.append(";");
            }
        }
        String topNetPath = items.get(0).getNetPath();
        if (!TextUtils.isEmpty(topNetPath)) {
            sb.append(topNetPath);
        } else if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * With more than one item, the non-empty paths from index 1 are joined with ";" and newPath is
     * added at the end. For example, [X, A, placeholder] plus N gives "A;N". Item 0 is never
     * included, and a list of one or zero items yields newPath alone.
     */
    public String appendNetPaths(String newPath) {
        if(items != null && items.size() > 1) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < items.size(); i++) {
                if (!TextUtils.isEmpty(items.get(i).getNetPath())) {
                    sb.append(items.get(i).getNetPath());
                    sb.append(";");
                }
            }
            sb.append(newPath);
            return sb.toString();
        }
        return newPath;

    }

    /**
     * Rebuilds the index 1+ path list with every path equal to oldImagePath swapped for newPath
     * and empty paths skipped, then trims the trailing ";". For example, [X, A, B] replacing A
     * with N gives "N;B".
     */
    public String replaceNetPath(String newPath, String oldImagePath) {
        if(items != null && items.size() > 1) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < items.size(); i++) {
                if (items.get(i).getNetPath() != null && items.get(i).getNetPath().equals(oldImagePath)) {
                    sb.append(newPath);
                    sb.append(";");
                } else if (!TextUtils.isEmpty(items.get(i).getNetPath())) {
                    sb.append(items.get(i).getNetPath());
                    sb.append(";");
                }
            }
            String result = sb.toString();
            if (result.length() > 0) {
                result = result.substring(0, result.length() - 1);
            }
            return result;
        }
        return newPath;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AvatarViewHolder h = (AvatarViewHolder) holder;
        h.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AvatarViewHolder(inflater.inflate(R.layout.item_active_image, parent, false));
    }


    /**
     * Views are looked up once here. bind() only toggles visibility and loads images, so the
     * recycled state of iconAdd and tipView carries over between rows.
     */
    class AvatarViewHolder extends RecyclerView.ViewHolder {
        View iconAdd;
        RoundedImageView avatarImage;
        View tipView;
        ImageView closeButton;

        public AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            iconAdd = itemView.findViewById(R.id.icon_add);
            avatarImage = itemView.findViewById(R.id.img);
            tipView = itemView.findViewById(R.id.tv_avatar_tip);
            closeButton = itemView.findViewById(R.id.img_close);
            itemView.setOnClickListener(clickListener);
            closeButton.setVisibility(View.INVISIBLE);
            avatarImage.setCornerRadius(DensityUtils.dp2px(10));
        }

        void bind(final UserBackgrandBean item, int position) {
            // The position tag is what the shared click listener reads, so it must be refreshed on
            // every bind.
            itemView.setTag(position);
            if (item.getImageFile() == null && TextUtils.isEmpty(item.getNetPath())) {
                avatarImage.setImageDrawable(null);
                if (iconAdd.getVisibility() != View.VISIBLE) {
                    iconAdd.setVisibility(View.VISIBLE);
                }
            } else {
                // The tip is shown only on a filled slot at position 0.
                tipView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                if (iconAdd.getVisibility() == View.VISIBLE) {
                    iconAdd.setVisibility(View.INVISIBLE);
                }
                if (item.getImageFile() == null) {
                    String path = item.getNetPath();
                    // Adds the w and p query parameters to the URL, using "?", "&" or nothing
                    // depending on what the URL already contains. For example, with imageSize 200,
                    // "a.jpg" becomes "a.jpg?w=200&p=2", "a.jpg?x=1" becomes
                    // "a.jpg?x=1&w=200&p=2", and "a.jpg?x=1&" becomes the same as the last.
                    if (path.contains("?")) {
                        if (path.endsWith("&")) {
                            path = path + "w=" + imageSize + "&" + "p=2";
                        } else {
                            path += "&" + "w=" + imageSize + "&" + "p=2";
                        }

                    } else {
                        path += "?" + "w=" + imageSize + "&" + "p=2";
                    }
                    ImageLoader.loadUrl(context, path, avatarImage);
                    DebugLog.logError("hot----","edit avatar:" + path);
                } else {
                    // A local file takes priority over a net path when both are present.
                    ImageLoader.loadFile(context, item.getImageFile(), avatarImage);
                }
            }
        }
    }

    /**
     * Returns null rather than an empty list when no item qualifies. A file counts only if it
     * exists on disk; otherwise a non-empty net path is enough.
     */
    public List<UserBackgrandBean> getValidImages() {
        List<UserBackgrandBean> result = null;
        for (UserBackgrandBean item : items) {
            File imageFile = item.getImageFile();
            if (imageFile != null && imageFile.exists()) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(item);
            } else if (!TextUtils.isEmpty(item.getNetPath())) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(item);
            }

        }
        return result;
    }

    /**
     * Collects every non-empty net path, item 0 included, and returns null when there are none.
     */
    public List<String> getNetPaths() {
        List<String> result = null;
        for (UserBackgrandBean item : items) {
            if (!TextUtils.isEmpty(item.getNetPath())) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(item.getNetPath());
            }

        }
        return result;
    }

    /**
     * Each empty placeholder takes the next entry of paths in order, so paths must hold at least
     * as many entries as there are placeholders. The remaining entries are then appended until six
     * items exist. For example, [A, placeholder] with paths [P, Q, R] fills the placeholder with
     * P, appends Q and R (flag false, since offset + i is never 0), then adds a new placeholder,
     * for five items.
     */
    public void fillNetPaths(List<String> paths) {
        int offset = 0;
        for (UserBackgrandBean item : items) {
            if (item.getImageFile() == null && TextUtils.isEmpty(item.getNetPath())) {
                String p = paths.get(offset);
                item.setNetPath(p);
                offset++;
            }
        }
        // last is how many more items fit under the six-item limit; end takes the smaller of that
        // and the paths not yet used.
        int last = 6 - items.size();
        if (last > 0) {
            int end = last < paths.size() - offset ? last : (paths.size() - offset);
            for (int i = 0; i < end; i++) {
                String p = paths.get(offset + i);
                UserBackgrandBean ubb = new UserBackgrandBean(p, offset + i == 0);
                items.add(ubb);
            }
        }
        // The placeholder is appended only while below six, so a full grid has no add slot.
        if (items.size() < 6) {
            items.add(new UserBackgrandBean(null));
        }
        notifyDataSetChanged();
    }

    public void setListener(AvatarActionListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list is ignored, leaving the current items untouched. Otherwise the items
     * are replaced by at most the first six paths, with the boolean flag true only for index 0,
     * and a placeholder is added when fewer than six.
     */
    public void setNetPaths(List<String> paths) {
        if (paths != null && paths.size() > 0) {
            items.clear();
            int end = paths.size() > 6 ? 6 : paths.size();
            for (int i = 0; i < end; i++) {
                UserBackgrandBean ubb = new UserBackgrandBean(paths.get(i), i == 0);
                items.add(ubb);
            }
            if (items.size() < 6) {
                items.add(new UserBackgrandBean(null));
            }
            notifyDataSetChanged();
        }
    }

    public interface AvatarActionListener {
        void onItemClick(int position);

        void onAddClick();
    }
}
