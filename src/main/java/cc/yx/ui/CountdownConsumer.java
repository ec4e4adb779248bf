/*
 * Accepts each emitted Long and discards it, along with the activity passed in.
 */
package cc.yx.ui;

import io.reactivex.functions.Consumer;

class CountdownConsumer implements Consumer<Long> {

    CountdownConsumer(WelcomeAc activity) {

    }

    @Override
    public void accept(Long number) throws Exception {
    }
}
