/*
 * Binds the activity_web_view layout, whose ConstraintLayout root must contain four views: the web
 * view, a back ImageView, a title ConstraintLayout and a title TextView. inflate creates the tree
 * and passes it to bind. bind looks up the four ids in order and either builds the immutable
 * holder or throws naming the first id that is absent.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.valrano.juzitime.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the WebView class imported from com.tencent.smtt.sdk, not android.webkit.WebView. The
   * view at id_web_view must be of that class, or the implicit cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final WebView idWebView;

  @NonNull
  public final ImageView idWebViewBackBtn;

  @NonNull
  public final ConstraintLayout idWebViewTitleParent;

  @NonNull
  public final TextView idWebViewTitleText;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView idWebView,
      @NonNull ImageView idWebViewBackBtn, @NonNull ConstraintLayout idWebViewTitleParent,
      @NonNull TextView idWebViewTitleText) {
    this.rootView = rootView;
    this.idWebView = idWebView;
    this.idWebViewBackBtn = idWebViewBackBtn;
    this.idWebViewTitleParent = idWebViewTitleParent;
    this.idWebViewTitleText = idWebViewTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id that was not found. For example, a
    // layout lacking id_web_view_title_text passes three checks and stops at the fourth.
    missingId: {
      id = R.id.id_web_view;
      WebView idWebView = rootView.findViewById(id);
      if (idWebView == null) {
        break missingId;
      }

      id = R.id.id_web_view_back_btn;
      ImageView idWebViewBackBtn = rootView.findViewById(id);
      if (idWebViewBackBtn == null) {
        break missingId;
      }

      id = R.id.id_web_view_title_parent;
      ConstraintLayout idWebViewTitleParent = rootView.findViewById(id);
      if (idWebViewTitleParent == null) {
        break missingId;
      }

      id = R.id.id_web_view_title_text;
      TextView idWebViewTitleText = rootView.findViewById(id);
      if (idWebViewTitleText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another type.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, idWebView, idWebViewBackBtn,
          idWebViewTitleParent, idWebViewTitleText);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
