/*
 * Shows the signed-in user's profile and offers three actions: open the avatar screen, change the
 * password in a dialog, and log out. onCreateView inflates the layout, then initUI fills it from
 * UserDataModel and initEvent wires the clicks. The password dialog is built on first use and
 * passes its fields through validate before DataManager.requestChangePassword is called. The
 * outcome comes back through the event bus as ChangePassSuccessEvent or ErrorEvent, and the
 * handlers are registered only between onStart and onStop. Logging out and a "710" error both
 * clear preferences, blank the token and restart at LoginActivity.
 */
package vn.lordevex.manage.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ChangePassSuccessEvent;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.databinding.DialogChangePasswordBinding;
import vn.lordevex.manage.databinding.FragmentUserInfoBinding;
import vn.lordevex.manage.models.forgotpassword.ChangePassRequestModel;
import vn.lordevex.manage.models.login.UserModel;
import vn.lordevex.manage.models.session.UserDataModel;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.utils.PreferenceUtils;
import vn.lordevex.manage.utils.ToastUtil;
import vn.lordevex.manage.utils.constants.S;
import vn.lordevex.manage.viewmodels.UserViewModel;
import vn.lordevex.manage.views.activities.ChangeAvatartActivity;
import vn.lordevex.manage.views.activities.LoginActivity;

/**
 * The host activity must implement OnUserInfoFragmentInteractionListener, otherwise onAttach
 * throws.
 */
public class UserInfoFragment extends BaseFragment {

    private FragmentUserInfoBinding mBindingProfile;
    /**
     * Stays null until showChangePassDialog first runs, and validate reads it, so validate only
     * works once the dialog has been built.
     */
    private DialogChangePasswordBinding mBindingDialog;
    private UserModel userModel;
    /**
     * Null means the next open builds a new dialog. Every dismiss path sets it back to null, so
     * each open starts with empty fields.
     */
    private Dialog changePassDialog;
    /**
     * Rebuilt from the current field texts on every button press, even when validation then fails.
     */
    private ChangePassRequestModel requestModel;
    /**
     * Valid only between onAttach and onDetach.
     */
    private OnUserInfoFragmentInteractionListener mListener;

    public UserInfoFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnUserInfoFragmentInteractionListener) {
            mListener = (OnUserInfoFragmentInteractionListener) context;
        } else {
            // The message names OnFragmentInteractionListener, although the check is for
            // OnUserInfoFragmentInteractionListener.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view itself.
        mBindingProfile = DataBindingUtil.inflate(inflater,R.layout.fragment_user_info,container,false);

        // Both calls need mBindingProfile, so they must run after the inflate above.
        initUI();
        initEvent();

        return mBindingProfile.getRoot();
    }

    private void showChangePassDialog(){
        if (changePassDialog == null) {
            // The root is null because the Dialog becomes the owner of the view through
            // setContentView.
            mBindingDialog = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_change_password, null, false);
            changePassDialog = new Dialog(getContext(), R.style.DialogTheme);
            changePassDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            changePassDialog.setContentView(mBindingDialog.getRoot());
            // Copies the dialog window's current attributes first, so only the width changes and
            // the dialog wraps its content.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(changePassDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            changePassDialog.getWindow().setAttributes(lp);

            mBindingDialog.etOldPass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An edit in any of the three fields clears the errors on all three, so errors
                    // from the last validate disappear once the user types.
                    mBindingDialog.tilPassword.setErrorEnabled(false);
                    mBindingDialog.tilNewPass.setErrorEnabled(false);
                    mBindingDialog.tilRetypePass.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mBindingDialog.etNewPass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mBindingDialog.tilPassword.setErrorEnabled(false);
                    mBindingDialog.tilNewPass.setErrorEnabled(false);
                    mBindingDialog.tilRetypePass.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mBindingDialog.etRetypePass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mBindingDialog.tilPassword.setErrorEnabled(false);
                    mBindingDialog.tilNewPass.setErrorEnabled(false);
                    mBindingDialog.tilRetypePass.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mBindingDialog.btnChangePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String oldPass = mBindingDialog.etOldPass.getText().toString();
                    String newPass = mBindingDialog.etNewPass.getText().toString();
                    String confirmPass = mBindingDialog.etRetypePass.getText().toString();

                    requestModel = new ChangePassRequestModel(userModel.getId(),oldPass,newPass);

                    // The request is sent only when validate returns true; otherwise the dialog
                    // stays open showing the errors.
                    if (validate(oldPass,newPass,confirmPass)){
                        showLoading();
                        DataManager.requestChangePassword(requestModel);
                        // The dialog is closed before any answer arrives. The result is shown
                        // later by onRequestChangePassSuccess or onError, which also hide the
                        // loading indicator.
                        changePassDialog.dismiss();
                        changePassDialog = null;
                    }
                }
            });
            mBindingDialog.ivCloseChangePass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                // Closing throws the dialog away, so the typed passwords are not
                                // kept for the next open.
                                changePassDialog.dismiss();
                                changePassDialog = null;

                        }
                    });
                }
        // Keeps a second tap from calling show on a dialog that is already visible.
        if (!changePassDialog.isShowing()) {
            changePassDialog.show();
        }
    }
    @Override
    void initUI() {

        // When no user is stored, the binding gets no view model and the avatar is not loaded.
        userModel = UserDataModel.getUserDataModel();
        if (userModel != null){
            mBindingProfile.setUser(new UserViewModel(userModel));
            // The image is loaded only for a non-empty photo string.
            if (!userModel.getPhoto().isEmpty()){
                Glide.with(this)
                        .load(userModel.getPhoto())
                        .into(mBindingProfile.ivAvatar);
            }

        }
    }

    @Override
    void initEvent() {

        mBindingProfile.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                pushScreenActivity(ChangeAvatartActivity.class);
            }
        });

        mBindingProfile.flChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showChangePassDialog();
            }
        });

        mBindingProfile.lnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null with POP_BACK_STACK_INCLUSIVE pops every fragment transaction
                // before the activity is replaced.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                PreferenceUtils.clearAllPreferences(getContext());
                // Blanking the token in memory matches clearing it from the stored preferences on
                // the line above.
                DataManager.setmToken("");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the @Subscribe handlers only get
        // events posted while the fragment is started.
        event.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the avatar screen returns as well. It reloads the photo of
        // the userModel captured in initUI and passes that photo to the host through updateAvatar.
        if (userModel != null && !userModel.getPhoto().isEmpty()){
            Glide.with(this)
                    .load(userModel.getPhoto())
                    .into(mBindingProfile.ivAvatar);
            mListener.updateAvatar(userModel.getPhoto());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        event.unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once detached.
        mListener = null;
    }

    public interface OnUserInfoFragmentInteractionListener {
        void updateAvatar(String photo);
    }

    /**
     * Enables errors on all three layouts, then flags each empty field. The match check runs only
     * when all three are non-empty. Example: "a", "b", "c" sets no field error but shows the
     * mismatch toast and returns false. "", "b", "b" marks only the old-password field, skips the
     * match check and returns false.
     */
    public boolean validate(String password, String newPass, String confirmPass) {
        boolean valid = true;

        mBindingDialog.tilPassword.setErrorEnabled(true);
        mBindingDialog.tilNewPass.setErrorEnabled(true);
        mBindingDialog.tilRetypePass.setErrorEnabled(true);


        if (password.length() == 0) {
            mBindingDialog.tilPassword.setError(S.error_empty);
            valid = false;
        }

        if (newPass.length() == 0) {
            mBindingDialog.tilNewPass.setError(S.error_empty);
            valid = false;
        }

        if (confirmPass.length() == 0) {
            mBindingDialog.tilRetypePass.setError(S.error_empty);
            // Only the empty confirmation field also shows a toast; the other empty fields show
            // only their inline error.
            ToastUtil.showSort(S.error_empty);
            valid = false;
        }

        if (password.length() > 0 && newPass.length() > 0 && confirmPass.length() > 0) {
            if (!confirmPass.equals(newPass)) {
                ToastUtil.showSort(S.error_password_not_match);
                valid = false;
            }
        }

        return valid;
    }

    @Subscribe
    public void onRequestChangePassSuccess(ChangePassSuccessEvent successEvent){
        hideLoading();
        if (successEvent.getStatus()){
            DialogUtil.showAlertDialog(getContext(), "Thông báo", "Your password has changed");
        } else {
            // error code 710: the session is no longer valid, force a new login
            if (successEvent.getError().getCode().equalsIgnoreCase("710")){
                PreferenceUtils.clearAllPreferences(getContext());
                DataManager.setmToken("");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else {
                DialogUtil.showAlertDialog(getContext(), null, successEvent.getError().getMessage());
            }
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent){
        hideLoading();
        DialogUtil.showAlertDialog(getContext(), null, errorEvent.getMessage());
    }




}
