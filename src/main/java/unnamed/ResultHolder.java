/*
 * Plain holder of a label and a Boolean that can also be null, with no behavior.
 */
package unnamed;

class ResultHolder {
    String label;
    Boolean enabled;
}
