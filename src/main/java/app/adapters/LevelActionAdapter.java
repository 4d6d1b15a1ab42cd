/*
 * Shows each element of a JSON array as one RecyclerView row through a data-bound layout.
 * onCreateViewHolder inflates the binding and wraps it in a LevelViewHolder. onBindViewHolder
 * passes that holder to bindLevel, which wraps the array element at that position in a
 * LeveActionInfoModel and sets it on the binding.
 */
package app.adapters;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LevelActionItemBinding;

import com.miraria.LayoutResources;
import com.miraria.model.LeveActionInfoModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelActionAdapter extends RecyclerView.Adapter {
    private final JSONArray array;
    LayoutInflater inflater;

    public LevelActionAdapter(JSONArray array) {
        this.array = array;
    }

    /**
     * optJSONObject returns null when the element is missing or is not an object, so the model can
     * be built from null.
     */
    public void bindLevel(LevelViewHolder viewHolder, int i) {

        JSONObject object = array.optJSONObject(i);

        viewHolder.binding.setInfo(new LeveActionInfoModel(object));

        // Marks the description as selected, the state a TextView needs before marquee text
        // scrolls.
        viewHolder.binding.descriptionText.setSelected(true);


    }

    /**
     * Read from the array on every call, so the count follows any change made to it.
     */
    public int getItemCount() {
        return this.array.length();
    }

    /**
     * The position itself serves as the row id.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLevel((LevelViewHolder) holder, position);
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        inflater = from;

        LevelActionItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.levelActionItem, viewGroup, false);

        return new LevelViewHolder(binding);
    }
    public class LevelViewHolder extends RecyclerView.ViewHolder {
        LevelActionItemBinding binding;

        public LevelViewHolder(LevelActionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
