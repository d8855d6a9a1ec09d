/**
 * Counts once per pass of a loop, then adds j over a nested n-by-n loop, printing 28 for n of 4.
 */
public class Sample
{
    public static void main(String[] args)
    {
        int n = 4; int total = 0;
        for (int i = 0; i < n; i++)
            total++;
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                total = total + j;
            }
        }
        System.out.println(total);
    }
}
