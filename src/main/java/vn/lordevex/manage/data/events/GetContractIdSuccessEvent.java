/*
 * Holds one contract id passed to the constructor, returned unchanged by getContractId.
 */
package vn.lordevex.manage.data.events;

public class GetContractIdSuccessEvent extends BaseEvent{
    String contractId;

    public GetContractIdSuccessEvent(String contractId){
        this.contractId = contractId;
    }

    public String getContractId() {
        return contractId;
    }
}
