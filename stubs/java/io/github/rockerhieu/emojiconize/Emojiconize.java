/*
 * Stand-in for the emojiconize add-on of rockerhieu's emojicon library, written from the app's
 * calls (the emojicon aar itself is a dependency): go(), called before the activity's
 * super.onCreate, makes the activity inflate its TextViews and EditTexts as EmojiconTextView and
 * EmojiconEditText, so emoji in them are drawn as emojicons. Other views are still made by
 * AppCompat.
 */
package io.github.rockerhieu.emojiconize;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconTextView;

public class Emojiconize {
    private final Activity activity;

    private Emojiconize(Activity activity) {
        this.activity = activity;
    }

    public static Emojiconize activity(Activity activity) {
        return new Emojiconize(activity);
    }

    public void go() {
        LayoutInflater inflater = activity.getLayoutInflater();
        if (inflater.getFactory() != null) {
            return;
        }
        LayoutInflaterCompat.setFactory2(inflater, new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                if ("TextView".equals(name)) {
                    return new EmojiconTextView(context, attrs);
                }
                if ("EditText".equals(name)) {
                    return new EmojiconEditText(context, attrs);
                }
                if (activity instanceof AppCompatActivity) {
                    return ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
                }
                return null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }
}
