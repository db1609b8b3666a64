// Stand-in for the theming library's ThemedActivity, which is not served: it takes its colours from
// the activity's theme and runs updateUiElements() on every resume.
package org.horaapps.liz;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

/**
 * Subclasses override updateUiElements to restyle their views; the status and navigation bar
 * setters both paint the theme's primary colour.
 */
public class ThemedActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        updateUiElements();
    }

    public void updateUiElements() {
    }

    public int getPrimaryColor() {
        return themeColor(android.support.v7.appcompat.R.attr.colorPrimary);
    }

    public int getBackgroundColor() {
        return themeColor(android.R.attr.colorBackground);
    }

    public IconicsDrawable getToolbarIcon(IIcon icon) {
        return new IconicsDrawable(this, icon).actionBar().color(Color.WHITE);
    }

    public void setStatusBarColor() {
        getWindow().setStatusBarColor(getPrimaryColor());
    }

    public void setNavBarColor() {
        getWindow().setNavigationBarColor(getPrimaryColor());
    }

    private int themeColor(int attr) {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
