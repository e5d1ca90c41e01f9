/*
 * Contract for a progress view whose indeterminate animation speed can be adjusted.
 */
package vn.lordevex.manage.views.customviews.kprogress;

public interface Indeterminate {
  void setAnimationSpeed(float speed);
}
