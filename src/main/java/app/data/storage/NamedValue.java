/*
 * Pairs a key with a display value. toString returns only the value, so widgets that render items
 * through toString, such as ArrayAdapter, show the value while the key stays available to code.
 */
package app.data.storage;

public class NamedValue
{
    public String key = "";
    public String value = "";
    public NamedValue(){
    }
    public NamedValue(String key, String value){
        this.key = key;
        this.value = value;
    }
    @Override
    public String toString() {
        return this.value;
    }
}
