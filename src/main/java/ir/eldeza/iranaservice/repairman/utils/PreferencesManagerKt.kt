package ir.eldeza.iranaservice.repairman.utils
