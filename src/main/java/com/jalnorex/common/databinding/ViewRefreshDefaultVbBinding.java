/*
 * Binds a layout whose root view is itself a SmartRefreshLayout, requiring a ClassicsFooter, a
 * GifImageView header and a RecyclerView to be present by resource ID. The static bind is how
 * instances are made, since the constructor is private; it checks children in order and throws on
 * the first missing one. Callers use recyclerView and refreshLayout, and refreshLayout is the same
 * object getRoot returns.
 */
package com.jalnorex.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.jalnorex.common.R;

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("CanBeFinal")
public final class ViewRefreshDefaultVbBinding implements ViewBinding{


  @NonNull
  private final SmartRefreshLayout rootView;
@NonNull
  public final RecyclerView recyclerView;
  /**
   * Not a separate child: bind fills it by casting the root, so it equals rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ViewRefreshDefaultVbBinding(
    @NonNull
    SmartRefreshLayout rootView,
    @NonNull
    ClassicsFooter footer,
    @NonNull
    GifImageView header,
    @NonNull
    RecyclerView recyclerView,
    @NonNull
    SmartRefreshLayout refreshLayout
  ){
    this.rootView = rootView;

    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  @Override
  public SmartRefreshLayout getRoot(){
    return this.rootView;
  }



  /**
   * The argument must be the layout root and a SmartRefreshLayout; a child or root of another type
   * fails with ClassCastException at its cast.
   */
  @NonNull
  public static ViewRefreshDefaultVbBinding bind(
    @NonNull
    View rootView){
    final var footerView=rootView.findViewById(R.id.footer);
    final var viewId_footer = R.id.footer;
    final ClassicsFooter footer;
    // A missing footer throws a NullPointerException whose message ends in the resource name of
    // R.id.footer, one ending in id/footer, before the other children are looked up.
    if (footerView != null){
      footer = (ClassicsFooter) footerView;
    }
    else{
      final var viewResource = rootView.getResources().getResourceName(viewId_footer);
      throw new NullPointerException("Missing required view with ID: ".concat(viewResource));
    }
    final var headerView=rootView.findViewById(R.id.header);
    final var viewId_header = R.id.header;
    final GifImageView header;
    if (headerView != null){
      header = (GifImageView) headerView;
    }
    else{
      final var viewResource = rootView.getResources().getResourceName(viewId_header);
      throw new NullPointerException("Missing required view with ID: ".concat(viewResource));
    }
    // Checked last of the three children, so its absence is reported only when footer and header
    // were both found.
    final var recyclerViewView=rootView.findViewById(R.id.recyclerView);
    final var viewId_recyclerView = R.id.recyclerView;
    final RecyclerView recyclerView;
    if (recyclerViewView != null){
      recyclerView = (RecyclerView) recyclerViewView;
    }
    else{
      final var viewResource = rootView.getResources().getResourceName(viewId_recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(viewResource));
    }
    // The root cast follows all lookups, so a root of the wrong type surfaces only after the three
    // children were found.
    final var refreshLayout = ((SmartRefreshLayout)rootView);
    return new ViewRefreshDefaultVbBinding(
      (SmartRefreshLayout) rootView,
      footer,
      header,
      recyclerView,
      refreshLayout
    );
  }
}
