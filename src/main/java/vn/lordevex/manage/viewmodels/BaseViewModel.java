package vn.lordevex.manage.viewmodels;

import android.databinding.BaseObservable;

/**
 * Parent of the view models that layouts bind. A model swap calls notifyChange, which the bindings
 * take as a whole-object change.
 */
public class BaseViewModel extends BaseObservable {
}
