/*
 * Pairs a user id with a date string to request a member's history. Both values are set once in
 * the constructor and only read afterwards.
 */
package vn.lordevex.manage.models.history;

public class MemberHistoryRequestModel {
    private String userId;
    private String date;

    public MemberHistoryRequestModel(String userId, String date) {
        this.userId = userId;
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public String getDate() {
        return date;
    }
}
