package vn.lordevex.manage.utils.constants;

/**
 * Shared constants: role codes and the messages shown next to form fields.
 */
public class S {
    public static final String CUSTOMER_ROLE = "CUSTOMER";

    public static final String error_id_kosong = "Please enter your phone number";
    public static final String error_password_kosong = "Please enter your password";
    public static final String error_re_password_kosong = "Please enter the password again";
    public static final String error_password_not_match = "The passwords do not match";
    public static final String error_empty = "This field is required";
}
