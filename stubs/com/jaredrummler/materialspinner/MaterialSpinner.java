// Stand-in for a styled spinner: a plain android.widget.Spinner over a list of items.
package com.jaredrummler.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

public class MaterialSpinner extends Spinner {

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setItems(List<T> items) {
        setAdapter(new ArrayAdapter<T>(getContext(), android.R.layout.simple_spinner_item, items));
    }

    public int getSelectedIndex() {
        return getSelectedItemPosition();
    }

    public <T> void setOnItemSelectedListener(final OnItemSelectedListener<T> listener) {
        setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(MaterialSpinner.this, position, id, (T) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // Told the position and item chosen.
    public interface OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }
}
