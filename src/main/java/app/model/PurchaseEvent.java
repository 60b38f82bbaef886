/*
 * Event type with no fields, posted on the default EventBus by PayCallback after a successful
 * purchase.
 */
package app.model;

public class PurchaseEvent {

    public PurchaseEvent(boolean isSuccess) {
    }
}
