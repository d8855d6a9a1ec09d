package master;

/*We have declared the IntervalList class*/
public class IntervalList
{
    /**
     * Doubly linked list of keyword entries kept in order of value. process expects each item to
     * appear in two nodes, where a ptr of 'S' or 's' marks the first.
     */
    private Node start = null;
    private KT kt;

    /*! Here we have just defined the node*/
    private class Node
    {
        KTObj item;
        int value;
        char ptr;
        Node prev;
        Node next;

        Node(KTObj item, int value, char ptr)
        {
            this.item = item;
            this.value = value;
            this.ptr = ptr;
        }
    }

    public IntervalList(KT kt)
    {
        this.kt = kt;
    }

    public boolean isEmpty()
    {
        if (start == null)
        {
            return true;
        }
        return false;
    }

    private static int ctr = 0;

    public void add(KTObj item, int value, char ptr)
    {
        Node current = start;
        Node node = new Node(item, value, ptr);
        if (!isEmpty())
        {

            // Stops at the first node whose value is greater, or at the last node, so equal
            // values keep the order they were added in.
            while (node.value >= current.value && current.next != null) 
            {
                current = current.next;
            }
            // The last node is passed only when its value is not greater.
            if (current.next == null && node.value >= current.value) 
            {/** we have reached end no more forward traversal possible */
                current.next = node;
                node.prev = current;

                return;
            } 
            else
            {
                /** its the head node which is to be substituted */
                if (current.prev != null)
                {
                    current.prev.next = node;
                    node.prev = current.prev;
                }
                else
                {
                    start = node;
                }
                node.next = current;
                current.prev = node;

            }
        }
        else //Initial element is added
		{ 
            start = node;
            
        }
        
		
    }




    public void process()
	{
        if(start!=null)
		{
            Node current = start;
            Node currentEnd;
            KTObj temp = null;

            
			while (current.next != null)
 			{//current will traverse the whole list

                /*check for simple loops*/
                //Following loop checks for an overlap with just one current
                currentEnd=current.next;
                // Walks to the later node that holds the same item. If there is none, currentEnd
                // runs off the end and throws NullPointerException.
                while(currentEnd.item!=current.item){//loop ends at current.item
                    
                    if(currentEnd.ptr=='S' || currentEnd.ptr=='s'){
                        /*Starting point of a simple loop*/
                        if(temp==null){
                        /*Just start newest simple loop we have encountered*/
                            current.item.nos-=currentEnd.item.nos;
                            // Only the first start met inside current is subtracted. temp then
                            // blocks further subtractions until that item's second node is passed.
                            // For example, with outer nos 10, inner 4 and inner-inner 2, the outer
                            // becomes 6.
                            temp=currentEnd.item;
                        }
                        /*
						We are reducing the size of the loop inside loop; but if there is
                        no complex loop, the value of the nos would have been minimum as well.
                        */
                    }
                    else{
                        if(currentEnd.item==temp){
                            temp=null;
                        }
                    }
                    
                    currentEnd=currentEnd.next;
                }//currentEnd==current.item
                
                //Complex loop
                //if there are no simple loops inside a complex loop and we
                //encounter another complex loop, it should not be treated as inside
                //the main loop
                while (current.next.ptr != 'S' && current.next.next != null)
                {
                    // Moves ahead to the node before the next start, so that start is the next
                    // outer node.
                    current = current.next;
                }
                current = current.next;
            }




        }
        else
		{
            System.err.println("warning: keyword Linked List empty");
        }
    }

    @Override
    public String toString() 
	{
        String s = "";
        Node temp = start;
        
        // An empty list gives an empty string.
        while (temp != null && temp.next != null)
        {
            // identityHashCode of the item is shown, so both nodes of one item print the same ID.
            s += temp + "\tID=\t" + System.identityHashCode(temp.item)
                    + "\t" + temp.item + "\t"+ temp.ptr + "\n" ;
            temp = temp.next;
        }
        if (temp != null)
        {
            s += temp + "\tID=\t" + System.identityHashCode(temp.item)
                    + "\t" + temp.item + "\t" + temp.ptr;
        }

        return s;
    }

}
