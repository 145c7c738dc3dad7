/*
 * Append-only list on a plain array, created with five slots at the first add and grown by five
 * whenever full, so the sixth add copies into ten slots. get returns null before any add and for
 * any index outside 0 to size minus 1.
 */
package unnamed;

public final class ObjectList
{

    private Object elements[];
    private int count;

    public ObjectList()
    {
        count = 0;
    }

    public final void add(Object obj)
    {
        if(elements == null)
            elements = new Object[5];
        if(count >= elements.length)
        {
            Object newArray[] = new Object[elements.length + 5];
            System.arraycopy(elements, 0, newArray, 0, elements.length);
            elements = newArray;
        }
        elements[count] = obj;
        count++;
    }

    public final Object get(int index)
    {
        if(elements == null)
            return null;
        if(index >= count || index < 0)
            return null;
        else
            return elements[index];
    }

    public final int size()
    {
        return count;
    }
}
