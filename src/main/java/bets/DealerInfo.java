package bets;

import app.bets.LocalizedField;

/** A dealer entry of the tip screen: a copy of the dealer's LocalizedField (id, image, price, names). */
public class DealerInfo extends LocalizedField {
    public DealerInfo(LocalizedField field) {
        setKey(field.getKey());
        setValue(field.getValue());
        setSortIndex((int) field.getSortIndex());
        setSource(field.getLocalized(), field.json);
    }
}
