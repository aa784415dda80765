/* Stand-in for the ButterKnife runtime (butterknife.Unbinder): undoes one binding made by ButterKnife.bind. */
package butterknife;

public interface Unbinder {
    /** Clears the views set on the bound object. */
    void unbind();

    /** Handed back when the bound class has no generated binding, so there is nothing to undo. */
    Unbinder EMPTY = () -> { };
}
