/*
 * Wraps the item_goods_list layout so callers reach its eight child views through typed final
 * fields instead of repeated lookups. Either inflate overload creates the view tree and hands it
 * to bind, which resolves each child by ID and builds the instance through the private
 * constructor. bind can also be called on a view the caller has already inflated. The root must be
 * a ConstraintLayout and every listed ID must be present, or bind throws.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class ItemGoodsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final ImageView ivGoodsPlus;

  @NonNull
  public final ImageView ivGoodsReduce;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvSelectNum;

  private ItemGoodsListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGoods,
      @NonNull ImageView ivGoodsPlus, @NonNull ImageView ivGoodsReduce, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvPrice2, @NonNull TextView tvSales,
      @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.ivGoodsPlus = ivGoodsPlus;
    this.ivGoodsReduce = ivGoodsReduce;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPrice2 = tvPrice2;
    this.tvSales = tvSales;
    this.tvSelectNum = tvSelectNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; the addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so the first missing view breaks out with id
    // still naming it; if iv_goods is found but iv_goods_plus is not, the exception reports
    // iv_goods_plus and the six later IDs are never checked.
    missingId: {
      id = R.id.iv_goods;
      ImageView ivGoods = rootView.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.iv_goods_plus;
      ImageView ivGoodsPlus = rootView.findViewById(id);
      if (ivGoodsPlus == null) {
        break missingId;
      }

      id = R.id.iv_goods_reduce;
      ImageView ivGoodsReduce = rootView.findViewById(id);
      if (ivGoodsReduce == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      TextView tvPrice2 = rootView.findViewById(id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = rootView.findViewById(id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = rootView.findViewById(id);
      if (tvSelectNum == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all eight children exist.
      return new ItemGoodsListBinding((ConstraintLayout) rootView, ivGoods, ivGoodsPlus,
          ivGoodsReduce, tvName, tvPrice, tvPrice2, tvSales, tvSelectNum);
    }
    // The label above and this String share a name, which Java allows because labels have their
    // own namespace; getResourceName turns the int ID into its package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
