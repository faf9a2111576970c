/*
 * Stores one row's coefficients as a singly linked list threaded through three parallel arrays.
 * idArray holds a variable id, valArray its coefficient and insertedArray the slot of the next
 * entry, with -1 ending the list at first. Inserts keep the list in ascending id order, so each
 * walk from first visits variables by id. Slots come from last + 1 until the arrays fill, then
 * from freed slots, then from doubling the arrays. Adding or removing an entry also updates the
 * variable's usageCount and calls addToRow or removeFromRow on it.
 */
package app.core.common.support.internal.misc;

import androidx.constraintlayout.solver.SolverVariable;

import java.util.Arrays;

// Row coefficients kept as a linked list (sorted by variable id) laid out in parallel arrays.
public class ArrayLinkedVariableRow implements ArrayRow.RowVariables {
    /**
     * Number of entries reachable from first; every walk also stops after this many steps.
     */
    public int currentSize = 0;
    /**
     * Capacity used at the next growth; it is doubled before the arrays are copied, so 8 becomes
     * 16.
     */
    public int createRem = 8;
    public final ArrayRow arrayRow;
    /**
     * Variable id per slot; remove writes -1 here to mark the slot as free for reuse.
     */
    public int[] idArray = new int[8];
    /**
     * Next-slot links of the list, with -1 marking its tail.
     */
    public int[] insertedArray = new int[8];
    public float[] valArray = new float[8];
    /**
     * Slot of the lowest-id entry, or -1 when the row is empty.
     */
    public int first = -1;
    /**
     * Highest slot handed out while current is false; once current is true it instead names a
     * recently freed slot to try first.
     */
    public int last = -1;
    /**
     * Set once last reaches the array end, switching slot choice from "append at last + 1" to
     * "reuse a freed slot".
     */
    public boolean current = false;
    public final SolverVariableStore store;

    public ArrayLinkedVariableRow(ArrayRow arrayRow, SolverVariableStore store) {
        this.arrayRow = arrayRow;
        this.store = store;
    }

    @Override
    public int getSize() {
        return currentSize;
    }

    @Override
    public SolverVariable getVariable(int index) {
        int current = first;
        int counter = 0;
        while (current != -1 && counter < this.currentSize) {
            if (counter == index) {
                return this.store.mCache[idArray[current]];
            }
            current = insertedArray[current];
            counter++;
        }
        return null;
    }

    @Override
    public float getVariableValue(int index) {
        int current = first;
        int counter = 0;
        while (current != -1 && counter < currentSize) {
            if (counter == index) {
                return valArray[current];
            }
            current = insertedArray[current];
            counter++;
        }
        return 0;
    }

    @Override
    public final void clear() {
        int c = first;
        int count = 0;
        while (c != -1 && count < currentSize) {
            SolverVariable variable = store.mCache[idArray[c]];
            if (variable != null) {
                variable.removeFromRow(arrayRow);
            }
            c = insertedArray[c];
            count++;
        }
        first = -1;
        last = -1;
        current = false;
        currentSize = 0;
    }

    @Override
    public String toString() {
        String result = "";
        int c = first;
        int counter = 0;
        while (c != -1 && counter < currentSize) {
            result += " -> ";
            result += valArray[c] + " : ";
            result += store.mCache[idArray[c]];
            c = insertedArray[c];
            counter++;
        }
        return result;
    }

    @Override
    public void add(SolverVariable v, float value, boolean removeVar) {
        // values this close to zero are ignored
        if (!(value > -0.001F && value < 0.001F)) {
            // Empty list: the entry goes straight into slot 0 and becomes the head.
            if (first == -1) {
                first = 0;
                valArray[first] = value;
                idArray[first] = v.id;
                insertedArray[first] = -1;
                v.usageCount++;
                v.addToRow(arrayRow);
                currentSize++;
                if (!current) {
                    last++;
                    if (last >= idArray.length) {
                        current = true;
                        last = idArray.length - 1;
                    }
                }
            } else {
                int c = first;
                int p = -1;
                int count = 0;
                while (c != -1 && count < currentSize) {
                    int char_idArray_c = idArray[c];
                    int variableId = v.id;
                    // A match means no new slot is needed; the entry is updated in place and the
                    // method returns.
                    if (char_idArray_c == variableId) {
                        valArray[c] += value;
                        if (valArray[c] > -0.001F && valArray[c] < 0.001F) {
                            valArray[c] = 0;
                        }
                        if (valArray[c] == 0) {
                            if (c == first) {
                                first = insertedArray[c];
                            } else {
                                insertedArray[p] = insertedArray[c];
                            }
                            if (removeVar) {
                                v.removeFromRow(arrayRow);
                            }
                            if (current) {
                                last = c;
                            }
                            v.usageCount--;
                            --currentSize;
                        }
                        return;
                    }
                    // Because the list is sorted by id, the last node with a smaller id is the
                    // predecessor the new node must follow; p stays -1 when the new id is the
                    // smallest.
                    if (idArray[c] < variableId) {
                        p = c;
                    }
                    c = insertedArray[c];
                    count++;
                }
                // Slot choice: normally the one after last. After the arrays have filled, last is
                // used only if remove marked it free.
                int ix = last + 1;
                if (current) {
                    ix = idArray.length;
                    if (idArray[last] == -1) {
                        ix = last;
                    }
                }

                // When that fails but the row holds fewer entries than slots, the first slot
                // marked -1 is taken.
                if (ix >= idArray.length) {
                    if (currentSize < idArray.length) {
                        for (int j = 0; j < idArray.length; j++) {
                            if (idArray[j] == -1) {
                                ix = j;
                                break;
                            }
                        }
                    }
                }

                // no free slot left, grow the arrays
                if (ix >= idArray.length) {
                    // Growing: with 8 slots all in use, the new slot is 8, capacity becomes 16,
                    // last is reset to 7 and current is cleared so appending resumes.
                    ix = idArray.length;
                    createRem = createRem * 2;
                    current = false;
                    last = ix - 1;
                    valArray = Arrays.copyOf(valArray, createRem);
                    idArray = Arrays.copyOf(idArray, createRem);
                    insertedArray = Arrays.copyOf(insertedArray, createRem);
                }

                idArray[ix] = v.id;
                valArray[ix] = value;

                // Links the new slot after its predecessor, or at the head when none has a smaller
                // id.
                if (p != -1) {
                    insertedArray[ix] = insertedArray[p];
                    insertedArray[p] = ix;
                } else {
                    insertedArray[ix] = first;
                    first = ix;
                }

                v.usageCount++;
                v.addToRow(arrayRow);
                currentSize++;
                if (!current) {
                    last++;
                }
                // Once appending passes the end, current is set so later inserts look for freed
                // slots.
                if (last >= idArray.length) {
                    current = true;
                    last = idArray.length - 1;
                }
            }
        }
    }

    @Override
    public final float get(SolverVariable v) {
        int c = first;
        int i = 0;
        while (c != -1 && i < currentSize) {
            if (idArray[c] == v.id) {
                return valArray[c];
            }
            c = insertedArray[c];
            i++;
        }
        return 0;
    }

    @Override
    public boolean contains(SolverVariable variable) {
        int c = first;
        if (c == -1) {
            return false;
        }
        int i = 0;
        while (c != -1 && i < currentSize) {
            if (idArray[c] == variable.id) {
                return true;
            }
            c = insertedArray[c];
            i++;
        }
        return false;
    }

    @Override
    public float addRow(ArrayRow itemRow, boolean removeVar) {
        float value = get(itemRow.variable);
        remove(itemRow.variable, removeVar);

        ArrayRow.RowVariables variables = itemRow.variables;
        int itemCurrentSize = variables.getSize();
        for (int j = 0; j < itemCurrentSize; j++) {
            SolverVariable variable = variables.getVariable(j);
            float amount = variables.get(variable);
            add(variable, value * amount, removeVar);
        }
        return value;
    }

    @Override
    public final void put(SolverVariable variable, float value) {
        if (value == 0) {
            remove(variable, true);
            return;
        }
        if (first == -1) {
            first = 0;
            valArray[first] = value;
            idArray[first] = variable.id;
            insertedArray[first] = -1;
            variable.usageCount++;
            variable.addToRow(arrayRow);
            currentSize++;
            if (!current) {
                last++;
                if (last >= idArray.length) {
                    current = true;
                    last = idArray.length - 1;
                }
            }
            return;
        }

        int current = this.first;
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < currentSize) {
            // An existing entry is overwritten without touching usageCount or the row
            // registration.
            if (idArray[current] == variable.id) {
                valArray[current] = value;
                return;
            }
            if (idArray[current] < variable.id) {
                previous = current;
            }
            current = insertedArray[current];
            counter++;
        }

        int availableIndex = this.last + 1;
        if (this.current) {
            availableIndex = this.idArray.length;
            if (this.idArray[this.last] == -1) {
                availableIndex = this.last;
            }
        }

        // Slot search matches add: use last + 1, then a freed last, then any -1 slot, and
        // otherwise grow.
        if (availableIndex >= this.idArray.length && this.currentSize < this.idArray.length) {
            for (int i = 0; i < this.idArray.length; i++) {
                if (this.idArray[i] == -1) {
                    availableIndex = i;
                    break;
                }
            }
        }
        if (availableIndex >= this.idArray.length) {
            // array is full, we need to recreate it so the new element fits.
            availableIndex = this.idArray.length; // new array
            this.createRem *= 2;
            this.current = false;
            this.last = availableIndex - 1;
            this.valArray = Arrays.copyOf(this.valArray, this.createRem);
            this.idArray = Arrays.copyOf(this.idArray, this.createRem);
            this.insertedArray = Arrays.copyOf(this.insertedArray, this.createRem);
        }

        // add the new element
        this.idArray[availableIndex] = variable.id;
        this.valArray[availableIndex] = value;

        if (previous != -1) {
            this.insertedArray[availableIndex] = this.insertedArray[previous];
            this.insertedArray[previous] = availableIndex;
        } else {
            this.insertedArray[availableIndex] = this.first;
            this.first = availableIndex;
        }

        variable.usageCount++;
        variable.addToRow(this.arrayRow);
        this.currentSize++;
        if (!this.current) {
            this.last++;
        }
        // Also sets current once every slot is occupied, so the next insert searches for free
        // slots instead of appending.
        if (this.currentSize >= this.idArray.length) {
            this.current = true;
        }
        if (this.last >= this.idArray.length) {
            this.current = true;
            this.last = this.idArray.length - 1;
        }
    }

    @Override
    public final float remove(SolverVariable variable, boolean removeFromDefinition) {
        if (first == -1) {
            return 0;
        }
        int current = this.first;
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < this.currentSize) {
            if (idArray[current] == variable.id) {
                if (current == this.first) {
                    this.first = this.insertedArray[current];
                } else {
                    this.insertedArray[previous] = this.insertedArray[current];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(arrayRow);
                }
                variable.usageCount--;
                this.currentSize--;

                this.idArray[current] = -1;
                // After the arrays have filled, the freed slot becomes the first candidate for the
                // next insert.
                if (this.current) {
                    this.last = current;
                }
                return this.valArray[current];
            }
            previous = current;
            current = this.insertedArray[current];
            counter++;
        }
        return 0;
    }

    @Override
    public void divideAll(float value) {
        int c = first;
        int counter = 0;
        while (c != -1 && counter < currentSize) {
            valArray[c] /= value;
            c = insertedArray[c];
            counter++;
        }
    }

    @Override
    public void invert() {
        int current = first;
        int counter = 0;
        while (current != -1 && counter < currentSize) {
            valArray[current] *= -1;
            current = insertedArray[current];
            counter++;
        }
    }

}
