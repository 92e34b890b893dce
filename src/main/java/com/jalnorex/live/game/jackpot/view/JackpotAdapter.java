/*
 * Feeds an endless-looking jackpot reel: getItemCount reports Integer.MAX_VALUE and each adapter
 * position maps onto the product list by modulo, so scrolling wraps around the list. A caller
 * scrolls the list, stores the landing spot with setCurrentPosition, then calls the animate
 * methods, which mark the products at and around that spot. onBindViewHolder plays the highlight
 * only for marked products within one position of it. prependWinners and removeNamedProducts add
 * and clear three winner entries, told apart by having a name.
 */
package com.jalnorex.live.game.jackpot.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.live.R;
import com.jalnorex.live.bean.game.JackpotProduct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JackpotAdapter extends RecyclerView.Adapter<JackpotAdapter.AskRequestHolder> {
    private List<JackpotProduct> products = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Holds an adapter position, which can be far beyond the product count, and is not a list
     * index.
     */
    private int position;//记录滚动的位置

    /**
     * The three flags are only set to true in this class, so each animate method marks products at
     * most once per adapter.
     */
    private boolean currentAnimated; //记录当前位置动画是否已经展示
    private boolean previousAnimated; //记录前一个位置动画是否已经展示
    private boolean nextAnimated; //记录后一个位置动画是否已经展示


    public JackpotAdapter(Context context, List<JackpotProduct> products) {
        this.products.addAll(products);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Steps 1 to 9 map to a fruit image and an id equal to the step; any other step falls back to
     * step 1.
     */
    public JackpotProduct createProduct(int step) {
        switch (step) {
            case 1:
                return new JackpotProduct(R.mipmap.ic_fruit_line_waterlemon, 1);
            case 2:
                return new JackpotProduct(R.mipmap.ic_fruit_line_grape, 2);
            case 3:
                return new JackpotProduct(R.mipmap.ic_fruit_line_orange, 3);
            case 4:
                return new JackpotProduct(R.mipmap.ic_fruit_line_cherry, 4);
            case 5:
                return new JackpotProduct(R.mipmap.ic_fruit_line_kiwi, 5);
            case 6:
                return new JackpotProduct(R.mipmap.ic_fruit_line_strawberry, 6);
            case 7:
                return new JackpotProduct(R.mipmap.ic_fruit_line_wild, 7);
            case 8:
                return new JackpotProduct(R.mipmap.ic_fruit_line_free, 8);
            case 9:
                return new JackpotProduct(R.mipmap.ic_friut_line_jackpot, 9);
            default:
                return new JackpotProduct(R.mipmap.ic_fruit_line_waterlemon, 1);
        }
    }

    /**
     * Each insert goes to index 0, so the list starts three, second, first; the names let
     * removeNamedProducts find them later.
     */
    public void prependWinners(int theFirst, int theSecond, int theThree) {
        products.add(0, named(createProduct(theFirst), "first"));
        products.add(0, named(createProduct(theSecond), "second"));
        products.add(0, named(createProduct(theThree), "three"));
        notifyDataSetChanged();
    }

    private static JackpotProduct named(JackpotProduct product, String name) {
        product.setName(name);
        return product;
    }

    /**
     * Removes every product with a non-empty name, not only the three winners, and rebinds all
     * visible rows.
     */
    public void removeNamedProducts() {
        Iterator<JackpotProduct> itr = products.iterator();
        while (itr.hasNext()) {
            JackpotProduct prod = itr.next();
            if (!TextUtils.isEmpty(prod.getName())) {
                itr.remove();//避免ConcurrentModificationException
            }
        }
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int position) {
        this.position = position;
    }

    @Override
    public AskRequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.jackpot_item_scroll, parent, false);
        return new AskRequestHolder(v);
    }

    @Override
    public void onBindViewHolder(AskRequestHolder holder, int i) {
        // Only the bound position and its two neighbours may animate; other rows showing a marked
        // product stay still.
        boolean showAnimation = i == position
                || i == position - 1 || i == position + 1;

        // The modulo needs a non-empty product list, since zero products would divide by zero.
        // With 10 products, position 23 shows product 3.
        int actualPosition = i % products.size();

        JackpotProduct product = products.get(actualPosition);
        if (product == null) {
            return;
        }
        holder.iconView.setImageResource(product.getiRes());
        if (product.isShowAnimation() && showAnimation) {
            holder.animationView.setBackgroundResource(R.drawable.bg_jackpot_item_animation);
            AnimationDrawable frameAnimation = (AnimationDrawable) holder.animationView.getBackground();
            frameAnimation.start();
        } else {
            holder.animationView.setBackground(null);
        }
        // Id 9 is the jackpot entry from createProduct; its icon runs only if the drawable is an
        // AnimationDrawable, and instanceof also excludes null.
        if (product.getId() == 9 && holder.iconView.getDrawable() != null && holder.iconView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable icoAnim = (AnimationDrawable) holder.iconView.getDrawable();
            icoAnim.start();
        }

    }

    @Override
    public void onViewRecycled(AskRequestHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // The huge count lets the list scroll as long as needed and never reach an end; real items
        // repeat through the modulo in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    /**
     * 动画展示当前项
     */
    public void animateCurrent() {
        if (!currentAnimated) {
            // Both branches give the same index, since position % size equals position below size.
            // For example, position 23 with 10 products marks product 3; notifyItemChanged then
            // rebinds the adapter position, not the list index.
            if (position >= products.size()) {
                int startedPosition = position % products.size();
                products.get(startedPosition).setShowAnimation(true);
            } else {
                products.get(position).setShowAnimation(true);
            }
            notifyItemChanged(position);
            currentAnimated = true;
        }
    }

    /**
     * 动画展示滚动位置的下一项
     */
    public void animateNext() {
        if (!nextAnimated) {
            // Wraps to the list start: position 9 with 10 products marks product 0, and position
            // 10 takes the else branch and marks product 1, the same as the first branch would.
            if (position > products.size()) {
                int startedPosition = position % products.size();
                products.get((startedPosition + 1) % products.size()).setShowAnimation(true);
            } else {
                products.get((position + 1) % products.size()).setShowAnimation(true);
            }
            notifyItemChanged(position + 1);
            nextAnimated = true;
        }
    }

    /**
     * 动画展示滚动位置的上一项
     */
    public void animatePrevious() {
        if (!previousAnimated) {
            // Position 23 with 10 products marks product 2. At position 0 nothing is marked or
            // rebound, yet the flag is still set.
            if (position > products.size()) {
                int startedPosition = (position - 1) % products.size();
                if (startedPosition >= 0) {
                    products.get(startedPosition).setShowAnimation(true);
                }
            } else {
                if (position - 1 >= 0) {
                    products.get(position - 1).setShowAnimation(true);
                }
            }
            if (position - 1 >= 0) {
                notifyItemChanged(position - 1);
            }
            previousAnimated = true;
        }
    }

    public class AskRequestHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private View animationView;

        public AskRequestHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.iv_ico);
            animationView = v.findViewById(R.id.iv_animation);
        }


    }
}
