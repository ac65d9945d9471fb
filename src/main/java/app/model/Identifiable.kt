/*
 * A model whose document id is set after reading, as toObjectWithId does.
 */
package app.model

interface Identifiable {
    var id: String
}
