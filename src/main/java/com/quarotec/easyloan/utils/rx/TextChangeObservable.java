/*
 * Turns a TextView's text into an Observable. Each subscriber gets its own TextWatcher, which
 * forwards every change, and that watcher is removed when the subscription is disposed.
 */
package com.quarotec.easyloan.utils.rx;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class TextChangeObservable {

    /**
     * TextView 文字变化流: 订阅时先发出当前文字, 之后每次变化发出一次; 取消订阅时移除监听
     */
    public static Observable<CharSequence> textChanges(final TextView view) {
        return Observable.create(new ObservableOnSubscribe<CharSequence>() {
            @Override
            public void subscribe(final ObservableEmitter<CharSequence> emitter) {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Skips the emission after disposal, since the watcher can still fire
                        // before it is removed.
                        if (!emitter.isDisposed()) {
                            // s is the live text object and can change later; callers that keep it
                            // should copy it with toString.
                            emitter.onNext(s);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                view.addTextChangedListener(watcher);
                // The Cancellable runs on dispose, so the view no longer holds the watcher or the
                // emitter.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        view.removeTextChangedListener(watcher);
                    }
                });
                // The initial value is sent after the watcher is attached, so no change made
                // between the two steps is missed.
                emitter.onNext(view.getText());
            }
        });
    }
}
