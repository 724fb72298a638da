/*
 * Adapts a list of Tags for an Android list or drop-down, showing each one as an image beside a
 * text label, with the same row layout for both the normal and the drop-down view.
 */
package pl.renlenia.checkers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pl.renlenia.checkers.tags.Tag;

public class RuleListAdapter extends ArrayAdapter<Tag> {

    public RuleListAdapter(Context context, int textViewResourceId, List<Tag> objects) {
        super(context, textViewResourceId, objects);
    }

    /**
     * Inflates a fresh row on every call. The tag's index goes to setImageResource, so it must be
     * a drawable resource id, and its label becomes the row text.
     */
    private View createRuleView(int position, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.list_item_rule, parent, false);
        ImageView flagView = view.findViewById(R.id.rule_flag);
        TextView nameView = view.findViewById(R.id.rule_country);
        Tag tag = getItem(position);
        flagView.setImageResource(tag.getIndex());
        nameView.setText(tag.getLabel());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createRuleView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createRuleView(position, parent);
    }
}
