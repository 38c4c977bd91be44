/*
 * Binds the item_people_title layout: four TextViews below a ConstraintLayout root. The inflate
 * overloads build the view tree and delegate to bind, which finds the four ids one after another
 * and either returns the holder or throws for the first id it cannot find.
 */
package com.mibetec.viiiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mibetec.viiiu.R;

public final class ItemPeopleTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although the id is fl_avatar, this layout must provide a TextView under it; ItemPeopleBinding
   * looks up the same R.id.fl_avatar as a FrameLayout, so each layout fixes the type on its own.
   */
  @NonNull
  public final TextView flAvatar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ItemPeopleTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView flAvatar,
      @NonNull TextView tvAge, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only resolves the root's layout params; attaching, when asked for,
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_people_title, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since a true flag with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleTitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id left in place when the view is missing.
    int id;
    // Ids are checked in the order fl_avatar, tv_age, tv_name, tv_num; the first missing one ends
    // the block.
    missingId: {
      id = R.id.fl_avatar;
      TextView flAvatar = rootView.findViewById(id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new ItemPeopleTitleBinding((ConstraintLayout) rootView, flAvatar, tvAge, tvName,
          tvNum);
    }
    // Example: with tv_num absent but the other three present, id is R.id.tv_num and the message
    // reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
