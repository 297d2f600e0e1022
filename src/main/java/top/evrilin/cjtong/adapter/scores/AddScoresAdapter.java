/*
 * Binds a list of AddScores items to rows of one layout, each with a label and eleven input
 * fields, and writes every edit straight back into the bound item. convert fetches each field and
 * passes it to set (nine numeric fields) or setEt (two text fields), with a type code that picks
 * which setter the field's watcher calls. Each helper removes the watcher stored in the view's
 * tag, writes the model value into the view, restores or clears focus, then attaches a new touch
 * listener and watcher that capture this bind's position and item. Focus survives rebinding
 * through shared state: the isFocus flag on items, which check leaves on exactly one row, and
 * mFocusId, the view id of the last touched field. Numeric input that cannot be parsed is stored
 * as -1, and a negative stored value shows as an empty field.
 */
package top.evrilin.cjtong.adapter.scores;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.scores.AddScores;
import top.evrilin.yzlibrary.adapter.CommonNewAdapter;
import top.evrilin.yzlibrary.adapter.ViewNewHolder;
import top.evrilin.yzlibrary.view.SimpleTextWatcher;

/**
 * Row views are recycled, so each bind must undo what an earlier bind attached to the same views;
 * the watcher kept in each view's tag and the replaced touch listener do that.
 */
public class AddScoresAdapter extends CommonNewAdapter<AddScores> {

    /** The field last touched in the focused row; a bind gives focus back to that field only. */
    private int mFocusId;

    /**
     * Passes the callback to CommonNewAdapter unchanged; this adapter does no setup of its own.
     */
    public AddScoresAdapter(CommonNewAdapter.Callback callback) {
        super(callback);
    }

    /**
     * Binds one numeric field when the value passed is an int; Java picks this overload or the
     * double one from the type of the getter result passed in convert. Type codes: 1 scores, 2
     * maxscores, 3 minscores, 4 njmaxscores, 5 njminscores, 6 and 7 the two rank fields parsed
     * with parseInt, 8 and 9 the two average fields; any other code gives a watcher that changes
     * nothing.
     */
    private void set(EditText et, int value, final boolean isfocus, final int pos, final AddScores model, final int type) {
        try {
            // Remove the previous bind's watcher before setText; the view may have shown another
            // row, and without this the old watcher would write this row's value into the old
            // row's item.
            if (et.getTag() instanceof TextWatcher) {
                et.removeTextChangedListener((TextWatcher) et.getTag());
            }
            // A negative value, such as the -1 stored for unparsable input, shows as an empty
            // field, while 0 shows as "0".
            if (value < 0) {
                et.setText("");
            } else et.setText(value + "");
            // A field keeps or gets focus only when its row is flagged and its id equals mFocusId;
            // every row has the same ids, so the isFocus check is what stops other rows from
            // taking focus.
            if (!isfocus || et.getId() != mFocusId) {
                if (et.isFocused()) {
                    et.clearFocus();
                }
            } else {
                if (!et.isFocused()) {
                    et.requestFocus();
                }
            }
            // A new listener replaces the one from the previous bind, so pos always refers to the
            // row this view now shows.
            et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // Mark this row as the only focused item, and this field as the one that
                        // holds focus, before requesting focus. The next bind then keeps focus on
                        // this field instead of clearing it.
                        check(pos);
                        mFocusId = view.getId();
                        // If the row was not flagged when it was bound, the field is not focused
                        // yet, so request focus here and also call onWindowFocusChanged(true) on
                        // it.
                        if (!isfocus&&!et.isFocused()) {
                            et.requestFocus();
                            et.onWindowFocusChanged(true);
                        }
                    }
                    // Returning false lets the EditText handle the touch itself, so cursor
                    // placement and text entry work as usual.
                    return false;
                }
            });
            // The watcher captures this bind's item and type code, so each edit lands in the item
            // the row shows now.
            SimpleTextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        //内容为空或不是数字时记为-1
                        if (TextUtils.isEmpty(editable) && editable.length() > 0) {
                            if (type == 1) {
                                model.setScores(-1);
                            } else if (type == 2) {
                                model.setMaxscores(-1);
                            } else if (type == 3) {
                                model.setMinscores(-1);
                            } else if (type == 4) {
                                model.setNjmaxscores(-1);
                            } else if (type == 5) {
                                model.setNjminscores(-1);
                            } else if (type == 6) {
                                model.setKemu_bj_ranks(-1);
                            } else if (type == 7) {
                                model.setKemu_nj_ranks(-1);
                            } else if (type == 8) {
                                model.setKemu_bj_avgscores(-1);
                            } else if (type == 9) {
                                model.setKemu_nj_avgscores(-1);
                            }
                        } else {
                            // Empty text makes parseDouble throw, so clearing a field stores -1
                            // through the catch; "12.5" stores 12.5 and "12a" stores -1.
                            if (type == 1) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setScores(parsed);
                                } catch (Exception e) {
                                    model.setScores(-1);
                                }

                            } else if (type == 2) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setMaxscores(parsed);
                                } catch (Exception e) {
                                    model.setMaxscores(-1);
                                }

                            } else if (type == 3) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setMinscores(parsed);
                                } catch (Exception e) {
                                    model.setMinscores(-1);
                                }

                            } else if (type == 4) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setNjmaxscores(parsed);
                                } catch (Exception e) {
                                    model.setNjmaxscores(-1);
                                }

                            } else if (type == 5) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setNjminscores(parsed);
                                } catch (Exception e) {
                                    model.setNjminscores(-1);
                                }

                            } else if (type == 6) {
                                try {
                                    // Ranks go through parseInt, so "3" stores 3 while "3.5"
                                    // throws and stores -1.
                                    int parsed = Integer.parseInt(editable.toString());
                                    model.setKemu_bj_ranks(parsed);
                                } catch (Exception e) {
                                    model.setKemu_bj_ranks(-1);
                                }

                            } else if (type == 7) {
                                try {
                                    int parsed = Integer.parseInt(editable.toString());
                                    model.setKemu_nj_ranks(parsed);
                                } catch (Exception e) {
                                    model.setKemu_nj_ranks(-1);
                                }

                            } else if (type == 8) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setKemu_bj_avgscores(parsed);
                                } catch (Exception e) {
                                    model.setKemu_bj_avgscores(-1);
                                }

                            } else if (type == 9) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setKemu_nj_avgscores(parsed);
                                } catch (Exception e) {
                                    model.setKemu_nj_avgscores(-1);
                                }

                            }
                        }
                    } catch (Exception e) {
                        // A failure inside the watcher is printed and swallowed, so typing goes on
                        // and the field in the model keeps whatever it last held.
                        e.printStackTrace();
                    }
                }
            };
            // Attach the watcher only after setText, so writing the model value into the view does
            // not fire it; the tag keeps it for removal on the next bind.
            et.addTextChangedListener(watcher);
            et.setTag(watcher);
        } catch (Exception e) {
            // An exception during setup is printed and the field is left as far as setup got.
            e.printStackTrace();
        }
    }
    /**
     * Same steps as the int overload for a double value; the type codes and the setters they call
     * are the same.
     */
    private void set(EditText et, double value, final boolean isfocus, final int pos, final AddScores model, final int type) {
        try {
            if (et.getTag() instanceof TextWatcher) {
                et.removeTextChangedListener((TextWatcher) et.getTag());
            }
            // value + "" uses Java's double formatting, so 95 shows as "95.0", 12.5 as "12.5", and
            // a stored -1 as an empty field.
            if (value >= 0) {
                et.setText(value + "");
            } else et.setText("");
            // Same focus rule as the int overload: only the field with id mFocusId in the flagged
            // row keeps focus.
            if (!isfocus || et.getId() != mFocusId) {
                if (et.isFocused()) {
                    et.clearFocus();
                }
            } else {
                if (!et.isFocused()) {
                    et.requestFocus();
                }
            }
            // Replaces the previous bind's listener so the captured pos matches the row now shown.
            et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        check(pos);
                        mFocusId = view.getId();
                        if (!isfocus&&!et.isFocused()) {
                            et.requestFocus();
                            et.onWindowFocusChanged(true);
                        }
                    }
                    return false;
                }
            });
            SimpleTextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        //内容为空或不是数字时记为-1
                        if (TextUtils.isEmpty(editable) && editable.length() > 0) {
                            if (type == 1) {
                                model.setScores(-1);
                            } else if (type == 2) {
                                model.setMaxscores(-1);
                            } else if (type == 3) {
                                model.setMinscores(-1);
                            } else if (type == 4) {
                                model.setNjmaxscores(-1);
                            } else if (type == 5) {
                                model.setNjminscores(-1);
                            } else if (type == 6) {
                                model.setKemu_bj_ranks(-1);
                            } else if (type == 7) {
                                model.setKemu_nj_ranks(-1);
                            } else if (type == 8) {
                                model.setKemu_bj_avgscores(-1);
                            } else if (type == 9) {
                                model.setKemu_nj_avgscores(-1);
                            }
                        } else {
                            if (type == 1) {
                                try {
                                    // Clearing the field makes parseDouble throw, so -1 is stored
                                    // and the next bind shows the field empty.
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setScores(parsed);
                                } catch (Exception e) {
                                    model.setScores(-1);
                                }

                            } else if (type == 2) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setMaxscores(parsed);
                                } catch (Exception e) {
                                    model.setMaxscores(-1);
                                }

                            } else if (type == 3) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setMinscores(parsed);
                                } catch (Exception e) {
                                    model.setMinscores(-1);
                                }

                            } else if (type == 4) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setNjmaxscores(parsed);
                                } catch (Exception e) {
                                    model.setNjmaxscores(-1);
                                }

                            } else if (type == 5) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setNjminscores(parsed);
                                } catch (Exception e) {
                                    model.setNjminscores(-1);
                                }

                            } else if (type == 6) {
                                try {
                                    // Even in this overload, codes 6 and 7 parse with parseInt, so
                                    // an entry such as "4.0" fails and stores -1.
                                    int parsed = Integer.parseInt(editable.toString());
                                    model.setKemu_bj_ranks(parsed);
                                } catch (Exception e) {
                                    model.setKemu_bj_ranks(-1);
                                }

                            } else if (type == 7) {
                                try {
                                    int parsed = Integer.parseInt(editable.toString());
                                    model.setKemu_nj_ranks(parsed);
                                } catch (Exception e) {
                                    model.setKemu_nj_ranks(-1);
                                }

                            } else if (type == 8) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setKemu_bj_avgscores(parsed);
                                } catch (Exception e) {
                                    model.setKemu_bj_avgscores(-1);
                                }

                            } else if (type == 9) {
                                try {
                                    double parsed = Double.parseDouble(editable.toString());
                                    model.setKemu_nj_avgscores(parsed);
                                } catch (Exception e) {
                                    model.setKemu_nj_avgscores(-1);
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // As above, attaching after setText keeps the bind's own setText from writing back
            // into the model.
            et.addTextChangedListener(watcher);
            et.setTag(watcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the two free-text fields with the same remove, set, focus and attach steps. Its codes
     * are separate from set's: 1 writes scores_ranks, 2 writes remarks, and the text is stored as
     * typed without parsing.
     */
    private void setEt(EditText et, String text, final boolean isfocus, final int pos, final AddScores model, final int type) {
        try {
            if (et.getTag() instanceof TextWatcher) {
                et.removeTextChangedListener((TextWatcher) et.getTag());
            }
            // Null or empty text shows as an empty field.
            if (TextUtils.isEmpty(text)) {
                et.setText("");
            } else et.setText(text + "");
            if (!isfocus || et.getId() != mFocusId) {
                if (et.isFocused()) {
                    et.clearFocus();
                }
            } else {
                if (!et.isFocused()) {
                    et.requestFocus();
                }
            }
            // Same touch handling as the numeric fields, so tapping a text field also moves the
            // focus flag to this row.
            et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        check(pos);
                        mFocusId = view.getId();
                        if (!isfocus&&!et.isFocused()) {
                            et.requestFocus();
                            et.onWindowFocusChanged(true);
                        }
                    }
                    return false;
                }
            });
            SimpleTextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        if (TextUtils.isEmpty(editable) && editable.length() > 0) {
                            if (type == 1) {
                                model.setScores_ranks("");
                            } else if (type == 2) {
                                model.setRemarks("");
                            }
                        } else {
                            if (type == 1) {
                                // Each change stores the whole current text, so clearing the field
                                // stores an empty string.
                                model.setScores_ranks(editable.toString());
                            } else if (type == 2) {
                                model.setRemarks(editable.toString());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            et.addTextChangedListener(watcher);
            et.setTag(watcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every row uses the same layout whatever viewType is, which is why field ids repeat across
     * rows and mFocusId alone cannot name a row.
     */
    @Override
    protected int getLayoutId(int viewType, AddScores data) {
        return R.layout.add_score_item;
    }

    @Override
    protected void convert(final ViewNewHolder holder, AddScores item, final int position) {
        // A null item leaves the row's views as they were.
        if (item != null) {
            try {
                // The label is shown only, so it gets no watcher or focus handling.
                holder.setText(R.id.tv_xueke, item.getKemunames());
                //成绩
                final EditText et_scores = holder.getView(R.id.et_scores);
                //成绩排名
                final EditText et_scores_ranks = holder.getView(R.id.et_scores_ranks);
                //班级最高分
                final EditText et_max_scores = holder.getView(R.id.et_max_scores);
                //班级最低分
                final EditText et_min_scores = holder.getView(R.id.et_min_scores);
                //年级最高分
                final EditText et_nj_max_scores = holder.getView(R.id.et_nj_max_scores);
                //年级最低分
                final EditText et_nj_min_scores = holder.getView(R.id.et_nj_min_scores);
                //班级排名
                final EditText et_bjranks = holder.getView(R.id.et_bjranks);
                //年级排名
                final EditText et_njranks = holder.getView(R.id.et_njranks);
                //班级平均分
                final EditText et_bj_avg_scores = holder.getView(R.id.et_bj_avg_scores);
                //年级平均分
                final EditText et_nj_avg_scores = holder.getView(R.id.et_nj_avg_scores);
                //备注
                final EditText et_kemu_remarks = holder.getView(R.id.et_kemu_remarks);
                set(et_scores, item.getScores(), item.isFocus(), position, item, 1);
                set(et_max_scores, item.getMaxscores(), item.isFocus(), position, item, 2);
                set(et_min_scores, item.getMinscores(), item.isFocus(), position, item, 3);
                set(et_nj_max_scores, item.getNjmaxscores(), item.isFocus(), position, item, 4);
                set(et_nj_min_scores, item.getNjminscores(), item.isFocus(), position, item, 5);
                set(et_bjranks, item.getKemu_bj_ranks(), item.isFocus(), position, item, 6);
                set(et_njranks, item.getKemu_nj_ranks(), item.isFocus(), position, item, 7);
                set(et_bj_avg_scores, item.getKemu_bj_avgscores(), item.isFocus(), position, item, 8);
                set(et_nj_avg_scores, item.getKemu_nj_avgscores(), item.isFocus(), position, item, 9);

                // The two text fields go through setEt with its own codes 1 and 2, separate from
                // the 1 to 9 used above.
                setEt(et_scores_ranks, item.getScores_ranks(), item.isFocus(), position, item, 1);
                setEt(et_kemu_remarks, item.getRemarks(), item.isFocus(), position, item, 2);

            } catch (Exception e) {
                // An exception here stops binding of the remaining fields in this row; fields
                // bound before it stay bound.
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears isFocus on every item and sets it on the tapped one, so at most one row restores
     * focus on its next bind. It only changes flags and does not rebind rows itself.
     */
    private void check(int position) {
        for (AddScores addScores : getDatas()) {
            addScores.setFocus(false);
        }
        getDatas().get(position).setFocus(true);
    }

}
