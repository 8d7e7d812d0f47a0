/*
 * An immutable two-value holder. Two pairs are equal when both are exactly Pair2 and each element
 * is equal or both are null, and hashCode is built from the same two elements.
 */
package app.util4;

public final class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(A a, B b) {
        this.first = a;
        this.second = b;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses an exact class check rather than instanceof, so a Pair2 never equals another pair
        // type.
        if (Pair2.class != obj.getClass()) {
            return false;
        }
        Pair2<?, ?> other = (Pair2<?, ?>) obj;
        if (this.first == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!this.first.equals(other.first)) {
            return false;
        }
        if (this.second == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!this.second.equals(other.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Computes (31 + h(first)) * 31 + h(second), with null hashing to 0. For example, hashes 2
        // and 5 give (31+2)*31+5 = 1028, and equal pairs always get equal hashes.
        int hashCode = ((this.first != null ? this.first.hashCode() : 0) + 31) * 31;
        if (this.second != null) {
            i = this.second.hashCode();
        }
        return hashCode + i;
    }

    public static <A, B> Pair2<A, B> of(A a, B b) {
        return new Pair2<>(a, b);
    }

    public A getFirst() {
        return this.first;
    }

    public B getSecond() {
        return this.second;
    }
}
