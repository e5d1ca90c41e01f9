package vn.lordevex.manage.models;

/**
 * A driver row of FindDriverForTrackingAdapter, which only declares a list of them.
 */
public class Driver {
}
