/*
 * Polls an LDA's progress fraction every 100 ms and overwrites one console line with it as a
 * percentage, e.g. 0.25 prints "25.00000%". It stops when the value reaches 1 or the thread is
 * interrupted, then prints the final value on its own line.
 */
package teltera.parser;

import teltera.parser.run.LDA;

class ProgressThread implements Runnable
{
    private LDA engine;
    private final static double PERCENTAGE = 100;
    public ProgressThread(LDA engine){
        this.engine = engine;
    }
    @Override
    public void run() 
    {
        double progressValue=engine.getProgressValue();
        while(progressValue<1f)
        {
            progressValue=engine.getProgressValue();
            System.out.print("\r"+String.format("%.05f", progressValue*PERCENTAGE)+"%");
            try 
            {
                Thread.sleep(100);
            } 
            catch (InterruptedException e){
                break;
            }
        }
        progressValue=engine.getProgressValue();
        System.out.println("\r"+String.format("%.05f", progressValue*PERCENTAGE)+"%");
    }
}
