package com.qualarel.unity;

final public class R {
  private R() {}

  public static final class layout {
    private layout() {}

    public static final int native_share_custom_dialog_holder;
    public static final int native_share_grid_element;
    public static final int native_share_grid_view;

    static {
      native_share_custom_dialog_holder = 2131427386;
      native_share_grid_element = 2131427387;
      native_share_grid_view = 2131427388;
    }
  }

  public static final class id {
    private id() {}

    public static final int native_share_app_icon;
    public static final int native_share_app_name;
    public static final int native_share_grid_view_holder;

    static {
      native_share_app_icon = 2131230870;
      native_share_app_name = 2131230871;
      native_share_grid_view_holder = 2131230872;
    }
  }

  public static final class style {
    private style() {}

    public static final int Theme_NativeShareTransparent;

    static {
      Theme_NativeShareTransparent = 2131624327;
    }
  }

}
