/*
 * Typed holder for the item_buy_nor layout, with the same six child ids and types as
 * ItemBuyBinding but inflated from its own layout resource. Calls flow from inflate into bind.
 * bind resolves buy, content, name, price, scrollView and time in that order, then either returns
 * a new instance or throws, naming the first id it could not find.
 */
package com.example.huoying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.example.huoying.R;

public final class ItemBuyNorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  /**
   * findViewById returns whatever view has this id, and bind assigns it to a NestedScrollView, so
   * a view of another type here fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView time;

  private ItemBuyNorBinding(@NonNull LinearLayout rootView, @NonNull TextView buy,
      @NonNull TextView content, @NonNull TextView name, @NonNull TextView price,
      @NonNull NestedScrollView scrollView, @NonNull TextView time) {
    this.rootView = rootView;
    this.buy = buy;
    this.content = content;
    this.name = name;
    this.price = price;
    this.scrollView = scrollView;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyNorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses R.layout.item_buy_nor. With attachToRoot false, the return value is the item root, not
    // parent.
    View root = inflater.inflate(R.layout.item_buy_nor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyNorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break carries the failing id out of the block to the
    // error path.
    missingId: {
      id = R.id.buy;
      TextView buy = rootView.findViewById(id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ItemBuyNorBinding((LinearLayout) rootView, buy, content, name, price, scrollView,
          time);
    }
    // Turns the int id into its resource name so the message is readable. The error path is
    // reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
