package app.core.common.support.internal.misc;

import retrofit2.Call;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.SavedAddress;

import app.core.data.local.repository.user.UserLoginHolder;

import java.util.ArrayList;
import java.util.List;

public class CartInstructionsHelper extends UserLoginHolder
{
    public final AppComponent dataSource;
    public List<CartTable> cartItems;
    public LiveDataMutable<List<CartTable>> cartLiveData;

    public List<MenuItem> pendingInstructions = new ArrayList<>();
    public Call<BaseResponse<CartValidationResModel>> validationResponse;

    public CartInstructionsHelper(AppComponent dataSource) {
        super(dataSource);
        this.dataSource = dataSource;
        new ArrayList<>();
        cartLiveData = new LiveDataMutable<>();
    }


    /**
     * Removes from allInstructions every entry whose id appears in selectedInstructions, then
     * returns that same list. A null allInstructions comes back as null; otherwise
     * selectedInstructions must be non-null.
     */
    public final List<Instructions> removeCommonInstructions(List<Instructions> allInstructions, List<Instructions> selectedInstructions){

        if(allInstructions != null) {
            List<Instructions> commonInstructions = new ArrayList<>();
            for (int i = 0; i < allInstructions.size(); i++) {
                for (int j = 0; j < selectedInstructions.size(); j++) {
                    if (allInstructions.get(i).getId() == selectedInstructions.get(j).getId())
                        commonInstructions.add(allInstructions.get(i));
                }
            }
            // Matches are collected first and removed afterwards, because removing inside the
            // index loops would shift positions. Duplicates in commonInstructions are harmless.
            allInstructions.removeAll(commonInstructions);
        }

        return allInstructions;
    }

    public float getMinDriveThruAmount() {
        // These defaults apply only when the preference key was never stored.
        return dataSource.preferences.sharedPreferences.getFloat("MIN_ORDER_DRIVE_THRU", 23.0F);
    }

    public float getMinPickupAmount() {
        return dataSource.preferences.sharedPreferences.getFloat("MIN_ORDER_PICKUP", 23.0F);
    }

    public  SavedAddress getSavedAddress(){
        return dataSource.preferences.getSavedAddress();
    }

    public float getMinOrderAmount() {
        return dataSource.preferences.sharedPreferences.getFloat("minOrderAmount", 23.0F);
    }

    public float getMinDineInAmount() {
        return dataSource.preferences.sharedPreferences.getFloat("MIN_DINE_VALUE", 8.0F);
    }

    public float getMinCarhopAmount() {
        return dataSource.preferences.sharedPreferences.getFloat("MIN_CARHOP_AMOUNT", 8.0F);
    }

    /**
     * Appends the selection to the model's own list, creating the list if null. Returns a new
     * model whose presets exclude everything already selected. The new model gets a copy of the
     * selections and false for its third argument.
     */
    public AddInstructionModel addInstruction(Instructions selectedInstruction, AddInstructionModel instruction){


        if(instruction.getUserAddedInstructions() !=null){

            instruction.getUserAddedInstructions().add(selectedInstruction);
        }
        else {
            instruction.setUserAddedInstructions(new ArrayList<>());
            instruction.getUserAddedInstructions().add(selectedInstruction);
        }

        List<Instructions> selectedInstructions = new ArrayList<>(instruction.getUserAddedInstructions());

        List<Instructions> presetInstructions = dataSource.preferences.getPreFetchedInstructions();

        presetInstructions = removeCommonInstructions(presetInstructions,selectedInstructions);

        return new AddInstructionModel(presetInstructions,selectedInstructions,false,instruction.isSaveForFuture(),instruction.getInstructionPlaceholder(),instruction.getInstructionNote());

    }
}
