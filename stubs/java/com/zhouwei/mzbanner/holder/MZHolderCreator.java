// Stand-in for MZBannerView (com.zhouwei.mzbanner), written from the project's calls: makes a new
// holder for each banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
