package com.lansano.eaudition.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The list of an artist's videos. GalleryFragment only declares a field of this type and never
 * fills a list with it, so it has no members.
 */
public abstract class DashboardMyVideoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
