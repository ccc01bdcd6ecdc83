package com.rensarix.com.widgit;

import android.app.Activity;
import android.text.TextUtils;

import com.rensarix.com.R;

import java.util.List;

/**
 * Bottom popup listing professions with the current one marked. A tap reports the choice; the
 * caller closes the popup.
 */
public class ProfessionPop extends ChoosePop<String> {
    private ProfessionChooseListener listener;

    public interface ProfessionChooseListener {
        void professionChoose(String profession);
    }

    public ProfessionPop(Activity activity, List<String> data, String current, ProfessionChooseListener listener) {
        super(activity, R.layout.pop_profession);
        this.listener = listener;
        adapter.update(data);
        // Marks the stored profession, if it is in the list.
        if (data != null && !TextUtils.isEmpty(current)) {
            adapter.select(data.indexOf(current));
        }
    }

    @Override
    protected String text(String profession) {
        return profession;
    }

    @Override
    protected void choose(String profession) {
        if (listener != null) {
            listener.professionChoose(profession);
        }
    }
}
