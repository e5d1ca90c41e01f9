/*
 * Contract for a progress view that shows a bounded progress value against a settable maximum.
 */
package vn.lordevex.manage.views.customviews.kprogress;

public interface Determinate {
  void setMax(int max);

  void setProgress(int progress);
}
