/*
 * Binds a layout whose root view is itself a SmartRefreshLayout, looking up a ClassicsFooter, a
 * GifImageView header, a RecyclerView and a nested no-data layout by resource ID. The constructor
 * is private, so the static bind is how instances are made; it checks each child in turn and
 * throws on the first one missing. Callers then use recyclerView, refreshLayout and noData, and
 * getRoot returns the same object as refreshLayout.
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
public final class ViewRefreshDefaultCustomBinding implements ViewBinding{


  @NonNull
  private final SmartRefreshLayout rootView;
@NonNull
  public final RecyclerView recyclerView;
  /**
   * Same instance as rootView, because bind casts the root itself rather than searching for a
   * child with this role.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  /**
   * Child binding built from the view with ID tv_no_data through LayoutNoDataDefaultBinding.bind.
   */
  @NonNull
  public final LayoutNoDataDefaultBinding noData;

  private ViewRefreshDefaultCustomBinding(
    @NonNull
    SmartRefreshLayout rootView,
    @NonNull
    ClassicsFooter footer,
    @NonNull
    GifImageView header,
    @NonNull
    RecyclerView recyclerView,
    @NonNull
    SmartRefreshLayout refreshLayout,
    @NonNull
    LayoutNoDataDefaultBinding noData
  ){
    this.rootView = rootView;

    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.noData = noData;
  }

  @NonNull
  @Override
  public SmartRefreshLayout getRoot(){
    return this.rootView;
  }



  /**
   * Pass the inflated layout root, which must be a SmartRefreshLayout; a found child of the wrong
   * type, or a root of another type, fails with ClassCastException at its cast.
   */
  @NonNull
  public static ViewRefreshDefaultCustomBinding bind(
    @NonNull
    View rootView){
    final var footerView=rootView.findViewById(R.id.footer);
    final var viewId_footer = R.id.footer;
    final ClassicsFooter footer;
    // If no view has R.id.footer, binding stops here with a NullPointerException whose message
    // ends in that ID's resource name, one ending in id/footer.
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
    // Lookups run in the order footer, header, recyclerView, noData, so only the first missing ID
    // is reported.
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
    // This cast comes after the three child lookups, so a root of the wrong type is reported only
    // when those children were all found.
    final var refreshLayout = ((SmartRefreshLayout)rootView);
    final var noDataView=rootView.findViewById(R.id.tv_no_data);
    final var viewId_noData = R.id.tv_no_data;
    final LayoutNoDataDefaultBinding noData;
    // Unlike the other children, the found view is handed to the nested binding's own bind instead
    // of being cast.
    if (noDataView != null){
      noData = LayoutNoDataDefaultBinding.bind(noDataView);
    }
    else{
      final var viewResource = rootView.getResources().getResourceName(viewId_noData);
      throw new NullPointerException("Missing required view with ID: ".concat(viewResource));
    }
    // rootView is cast again for the root field; it is the same object already stored as
    // refreshLayout.
    return new ViewRefreshDefaultCustomBinding(
      (SmartRefreshLayout) rootView,
      footer,
      header,
      recyclerView,
      refreshLayout,
      noData
    );
  }
}
