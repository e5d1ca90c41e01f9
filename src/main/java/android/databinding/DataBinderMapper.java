/*
 * Maps layout resource ids and tag strings to generated binding classes. getLayoutId turns a tag
 * such as "layout/item_contract_0" into a layout id. getDataBinder turns that id and a view into
 * the matching binding by calling the binding's static bind. convertBrIdToString maps a
 * binding-variable index back to its name, in the same order as the BR constants. Inputs these
 * tables do not cover give 0 or null rather than an error.
 */
package android.databinding;

import android.view.View;

import vn.lordevex.manage.R;
import vn.lordevex.manage.databinding.ActivityContractDetailBinding;
import vn.lordevex.manage.databinding.ActivityCreateNewPassBinding;
import vn.lordevex.manage.databinding.ActivityLoginBinding;
import vn.lordevex.manage.databinding.DialogBaseBinding;
import vn.lordevex.manage.databinding.DialogChangePasswordBinding;
import vn.lordevex.manage.databinding.FragmentForgotPasswordBinding;
import vn.lordevex.manage.databinding.FragmentHomeManagerBinding;
import vn.lordevex.manage.databinding.FragmentListBinding;
import vn.lordevex.manage.databinding.FragmentListItemBinding;
import vn.lordevex.manage.databinding.FragmentLoginBinding;
import vn.lordevex.manage.databinding.FragmentUserInfoBinding;
import vn.lordevex.manage.databinding.ItemContractBinding;
import vn.lordevex.manage.databinding.ItemDriverHistoryBinding;
import vn.lordevex.manage.databinding.ItemDriverTrackingBinding;
import vn.lordevex.manage.databinding.LayoutMarkerInfoBinding;

class DataBinderMapper  {
  final static int TARGET_MIN_SDK = 18;

  public DataBinderMapper() {
  }

  /**
   * Picks the binding class by layout id and lets its bind method attach to the given view with
   * the supplied component. Each case returns at once, so there is no fall-through between
   * layouts. Adding a layout means adding both a case here and a tag entry in getLayoutId.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case  R.layout.activity_contract_detail:
        return ActivityContractDetailBinding.bind(view, bindingComponent);
      case  R.layout.activity_create_new_pass:
        return ActivityCreateNewPassBinding.bind(view, bindingComponent);
      case  R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case  R.layout.dialog_base:
        return DialogBaseBinding.bind(view, bindingComponent);
      case  R.layout.dialog_change_password:
        return DialogChangePasswordBinding.bind(view, bindingComponent);
      case  R.layout.fragment_forgot_password:
        return FragmentForgotPasswordBinding.bind(view, bindingComponent);
      case  R.layout.fragment_home_manager:
        return FragmentHomeManagerBinding.bind(view, bindingComponent);
      case  R.layout.fragment_list:
        return FragmentListBinding.bind(view, bindingComponent);
      case  R.layout.fragment_list_item:
        return FragmentListItemBinding.bind(view, bindingComponent);
      case  R.layout.fragment_login:
        return FragmentLoginBinding.bind(view, bindingComponent);
      case  R.layout.fragment_user_info:
        return FragmentUserInfoBinding.bind(view, bindingComponent);
      case  R.layout.item_contract:
        return ItemContractBinding.bind(view, bindingComponent);
      case  R.layout.item_driver_history:
        return ItemDriverHistoryBinding.bind(view, bindingComponent);
      case  R.layout.item_driver_tracking:
        return ItemDriverTrackingBinding.bind(view, bindingComponent);
      case  R.layout.layout_marker_info:
        return LayoutMarkerInfoBinding.bind(view, bindingComponent);
    }
    // Reached for any layout id not listed above, so callers must be ready for a null binding.
    return null;
  }

  /**
   * Returns null whatever views or layout id are passed.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * A null tag returns 0 before hashCode is called, which avoids a NullPointerException.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The switch on the hash only narrows the search to one candidate. The equals check inside
    // each case confirms the exact string, because different strings can share a hash. A tag that
    // only matches the hash breaks out and ends at the final return 0.
    final int code = tag.hashCode();
    switch(code) {
      case -1976631298: {
        if(tag.equals("layout/fragment_forgot_password_0")) {
          return  R.layout.fragment_forgot_password;
        }
        break;
      }
      case -1914041480: {
        if(tag.equals("layout/item_driver_tracking_0")) {
          return  R.layout.item_driver_tracking;
        }
        break;
      }
      case -1115435740: {
        if(tag.equals("layout/activity_contract_detail_0")) {
          return  R.layout.activity_contract_detail;
        }
        break;
      }
      case -1006825287: {
        if(tag.equals("layout/fragment_list_0")) {
          return  R.layout.fragment_list;
        }
        break;
      }
      case -986431952: {
        if(tag.equals("layout/fragment_login_0")) {
          return  R.layout.fragment_login;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return  R.layout.activity_login;
        }
        break;
      }
      case -201416204: {
        if(tag.equals("layout/layout_marker_info_0")) {
          return  R.layout.layout_marker_info;
        }
        break;
      }
      case -166624246: {
        if(tag.equals("layout/item_contract_0")) {
          return  R.layout.item_contract;
        }
        break;
      }
      case -36516235: {
        if(tag.equals("layout/item_driver_history_0")) {
          return  R.layout.item_driver_history;
        }
        break;
      }
      case -28827095: {
        if(tag.equals("layout/fragment_user_info_0")) {
          return  R.layout.fragment_user_info;
        }
        break;
      }
      case -9777420: {
        if(tag.equals("layout/dialog_base_0")) {
          return  R.layout.dialog_base;
        }
        break;
      }
      case 394456969: {
        if(tag.equals("layout/dialog_change_password_0")) {
          return  R.layout.dialog_change_password;
        }
        break;
      }
      case 576389800: {
        if(tag.equals("layout/fragment_home_manager_0")) {
          return  R.layout.fragment_home_manager;
        }
        break;
      }
      case 590605083: {
        if(tag.equals("layout/fragment_list_item_0")) {
          return  R.layout.fragment_list_item;
        }
        break;
      }
      case 1336587001: {
        if(tag.equals("layout/activity_create_new_pass_0")) {
          return  R.layout.activity_create_new_pass;
        }
        break;
      }
    }
    // 0 means no known tag, including tags with a different suffix such as
    // "layout/item_contract_1".
    return 0;
  }

  /**
   * Rejects negative ids and ids past the table end. For example, 3 gives "contract", while 8 or
   * -1 gives null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Index i holds the name of the BR constant whose value is i, for example BR.user = 6 and
   * sKeys[6] = "user". Reordering either list breaks the mapping.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
        "_all",
        "auth",
        "base",
        "contract",
        "driver",
        "info",
        "user",
        "users"};
  }
}
